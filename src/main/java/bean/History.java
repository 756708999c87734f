/*
 * Per-vod playback state that DetailActivity changes as the user plays. flag indexes the source
 * and episode the entry within that source. scale indexes select_scale.
 */
package bean;

/**
 * What is being watched: source (flag) and episode, speed, scale, and the opening and ending to
 * skip, in milliseconds. reverse lists the episodes last to first.
 */
public class History {
    public int flag, episode, scale;
    /**
     * Normal rate. DetailActivity's onSpeedEnd restores this value after a held fast-forward.
     */
    public float speed = 1;
    /**
     * Skip points in milliseconds; DetailActivity divides them by 1000 for display.
     */
    public long opening, ending;
    public boolean reverse;

    public boolean isReverse() {
        return reverse;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setOpening(long opening) {
        this.opening = opening;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }
}
