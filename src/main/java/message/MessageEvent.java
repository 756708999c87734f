package message;

/**
 * A message for the screen, delivered to MessageListener.onMessage.
 */
public class MessageEvent {
}
