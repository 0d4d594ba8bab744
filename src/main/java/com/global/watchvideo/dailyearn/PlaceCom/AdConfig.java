/*
 * Holds process-wide mutable settings in static fields: the ad unit and app ids read by AdLoader
 * and InterstitialManager, fields describing a current video, and a shared list of video paths.
 * collectVideoFiles fills that list by scanning one folder. All state lives in the class, so every
 * caller reads and writes the same values.
 */
package com.global.watchvideo.dailyearn.PlaceCom;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class AdConfig {


    public static String startAppId="YOUR_STARTAPP_APP_ID";
    public static String admobBannerId="";
    public static String admobInterstitialId="";
    public static String admobNativeId="";
    public static String fbBannerId="YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fbInterstitialId="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fbNativeBannerId="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fbNativeId="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbRewardId="YOUR_FB_REWARD_ID";
    public static String testDeviceId="";
    public static String secondaryAdId="";
    public static String tertiaryAdId="";

    public static String videoUrl;
    public static String videoTitle;
    public static String thumbnailUrl;
    public static File videoDirectory;
    public static String currentVideoPath;
    public static String fullscreenTitle="Fullscreen Video";
    /**
     * collectVideoFiles only appends to this list, so scanning the same folder twice adds each
     * path twice unless a caller clears it first.
     */
    public static ArrayList<String> validVideoPaths = new ArrayList<>();

    /**
     * Looks at the direct children of dir only, walking the listFiles array from its last entry to
     * its first. A path is kept when the file is over 1024 bytes and the path contains .mp4
     * anywhere, not only at the end. Example: a 2048-byte clip.mp4 is added, and a 1024-byte one
     * is skipped.
     */
    public static void collectVideoFiles(File dir) {

        File listFile[] = dir.listFiles();

        if (listFile != null) {

            for (int i = listFile.length - 1; i >= 0; i--) {

                String item = listFile[i].toString();
                File file = new File(item);

                Log.d("" + file.length(), "" + file.length());

                //files of 1 KB or less are treated as invalid, 1KB = 1024B
                if (file.length() <= 1 * 1024) {
                    Log.i("Invalid Video", "Delete Video");

                } else if (file.toString().contains(".mp4") ||
                        file.toString().contains(".mp4") ||
                        file.toString().contains(".mp4")) {

                    //video is valid, add to list
                    validVideoPaths.add(item);
                }
                System.out.println(item);
            }
            // Returning here limits the Empty Folder message to a null listing, which listFiles
            // gives when dir is not a directory or cannot be read; an existing but empty folder
            // prints nothing.
            return;

        }
        System.out.println("Empty Folder");
    }
}
