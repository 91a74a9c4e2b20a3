/*
 * Defines the three video resolutions, each pairing a minimum larger screen dimension with a
 * label, and builds an exercise's archive URIs from them. The remote URI is a salted MD5 directory
 * plus a file name. The local URI is VideoUriResolver's videos directory plus the same file name,
 * so both depend on getInstance having already set the label and the directory.
 */
package com.dradatro.android.sixpack.s3.download;

import android.net.Uri;

import java.security.MessageDigest;

public enum VideoQuality {

    MDPI(480, "320p"),
    HDPI(800, "480p"),
    XHDPI(1280, "720p");
    
    /**
     * VideoUriResolver compares this against the larger screen dimension; the constructor calls it
     * width.
     */
    public final int maxDimension;
    private final String label;
    
    private VideoQuality(int width, String label) {
        this.maxDimension = width;
        this.label = label;
    }
    
    /**
     * builds the remote URI of a zip-resource file (hash directory + file name)
     */
    public static final Uri remoteUri(int exerciseId, boolean male) {
        
        final StringBuffer sb = new StringBuffer(buildDirectoryHash(exerciseId));
        sb.append(buildFileName(exerciseId, male));
        return Uri.parse(sb.toString());
    }
    
    /**
     * builds an URI to a file on the local filesystem
     */
    public static final Uri localUri(int exerciseId, boolean male) {

        return Uri.parse(VideoUriResolver.getVideosDir() + buildFileName(exerciseId, male));
    }
    
    private static final String buildFileName(int exerciseId, boolean male) {
        // builds file name
        //////////////////////////
        final StringBuffer sb = new StringBuffer(String.format("%02d", exerciseId)).append("_");
        sb.append(male ? "male" : "female").append("_");
        sb.append(VideoUriResolver.getResolutionLabel()).append(".zip");
        return sb.toString();
    }
    
    private static final String buildDirectoryHash(int exerciseId) {
        // builds hash part
        //////////////////////////
        String result = "";
        try {
            // Hashes the zero-padded id wrapped in fixed text. Each digest byte is masked to 0-255
            // and padded to two hex digits, giving 32 characters followed by a trailing slash.
            final StringBuffer sb = new StringBuffer("--").append(String.format("%02d", exerciseId)).append("--URL_HASH_SALT--");
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sb.toString().getBytes(), 0, sb.length());
            final byte[] hashBytes = md.digest();
            
            final StringBuffer hexString = new StringBuffer();
            for (int i=0;i<hashBytes.length;i++) {
            	String hexByte = Integer.toHexString(hashBytes[i] & 0xff);
            	while (hexByte.length() < 2) hexByte = "0" + hexByte; 
                hexString.append(hexByte);
            }
            
            result = hexString.append("/").toString();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    protected final String getLabel() {
        return label;
    }
    
}
