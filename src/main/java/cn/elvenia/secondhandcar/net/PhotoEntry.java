package cn.elvenia.secondhandcar.net;

/**
 * One photo to upload: the file on the device and the object key it is stored under.
 */
public class PhotoEntry {
    public String localFilePath;
    public String OSSObjectKey;
}
