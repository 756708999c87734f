/*
 * One row of the keep table. The setters fill the fields, and values maps each field to the column
 * of the same name for KeepDao.insertOrUpdate. delete removes the row through KeepDao by cid and
 * key.
 */
package bean;

import android.content.ContentValues;

import com.tornerix.android.tv.db.AppDatabase;

/**
 * A kept vod, keyed by the config id (cid) and the site and vod id (key).
 */
public class Keep {
    private String key, siteName, vodPic, vodName;
    private int cid;
    private long createTime;

    public void setKey(String key) {
        this.key = key;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The column names here must match those created in AppDatabase.onCreate.
     */
    public ContentValues values() {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("cid", cid);
        values.put("siteName", siteName);
        values.put("vodPic", vodPic);
        values.put("vodName", vodName);
        values.put("createTime", createTime);
        return values;
    }

    public void delete() {
        // (key, cid) is the table's primary key, so at most one row is removed.
        AppDatabase.get().getKeepDao().delete(cid, key);
    }
}
