package cn.elvenia.secondhandcar.net;

/**
 * Object keys of the uploaded photos: folder/name.jpg.
 */
public class OSSUtils {
    /** Car photos (listings, VIN pictures). */
    public static final String DEPART_FOLDER = "depart";
    /** User pictures: head icon, authentication, credit and signature images. */
    public static final String USER_FOLDER = "user";
    /** Annual-inspection documents. */
    public static final String DEPART_YEAR_CHECK = "yearcheck";

    public static String getObjectKey(String folder, long name) {
        return folder + "/" + name + ".jpg";
    }
}
