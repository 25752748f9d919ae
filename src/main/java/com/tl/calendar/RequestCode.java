/*
 * Request codes grouped by purpose: activity results use 101 to 104 and permissions use 201 to
 * 203, so the two groups never collide.
 */
package com.tl.calendar;

public class RequestCode {

    public interface Activity {
        int selectImage = 101;
        int selectImageCamera = 102;
        int selectImageCameraCompress = 103;
        int selectImageCompress = 104;
    }

    public interface Permission {
        int updateApk = 201;
        int gps = 202;
        int copy = 203;
    }
}
