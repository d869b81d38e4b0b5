/*
 * Collects the shared constants: the content URLs, the album folder name and the request codes
 * passed to startActivityForResult. Every content URL is BASE_URL plus one path segment, so
 * changing BASE_URL moves them all, and ALBUM_FOLDER names the one folder the editor writes and
 * the album reads.
 */
package com.telvivo.dress.photo.montage.util;

/** The content server's URLs point at its local stand-in, stubs/content. */
public class Constant {
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    public static final String ADS_URL = BASE_URL + "ads/";
    public static final String ADS_IMAGE_URL = BASE_URL + "logo/";
    public static final String STICKER_URL = BASE_URL + "template/";
    public static final String SUIT_IMAGE_URL = BASE_URL + "suit/";
    public static final String APPID = "101";
    public static final String ALBUM_FOLDER = "MyCreativity";

    /**
     * Distinct codes let onActivityResult tell which screen answered. The tests drive the chain
     * with them: a crop result leads to the erase screen, an erase result to the suit list, and a
     * frame result to the editor.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    public static final int CAMERA_REQUEST = 2;
    public static final int PICK_IMAGE_CROP = 3;
    public static final int PICK_IMAGE_ERASE = 4;
    public static final int PICK_IMAGE_FRAME = 5;
    public static final int MORE_SUIT_REQUEST = 6;
}
