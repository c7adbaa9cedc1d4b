/*
 * Holds one bucket's id, name, url and a count that starts at zero; equality and hash code use
 * bucketId alone, so buckets sharing an id collapse to one HashSet entry.
 */
package cn.obterel.scard.meta;

public class Bucket {

    public int	  bucketId;
	public String  bucketName;
    public int	  count;

    public Bucket(int bucketId, String bucketName, String bucketUrl) {
        this.bucketId = bucketId;
        // A null name becomes the empty string when the object is constructed.
        this.bucketName = ensureNotNull(bucketName);
        this.bucketUrl = bucketUrl;

        count = 0;
    }

    public String ensureNotNull(String name) {
        return name == null ? "" : name;
    }

    public int hashCode() {
        return bucketId;
    }

    public boolean equals(Object bucket) {
        if (bucket instanceof Bucket) {
            return bucketId == ((Bucket) bucket).bucketId;
        }
        return false;
    }

    public String bucketUrl = null;
}
