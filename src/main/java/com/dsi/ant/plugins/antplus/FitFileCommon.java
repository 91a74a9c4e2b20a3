/*
 * Carries a downloaded FIT file across the plugin IPC as raw bytes in an Android Bundle. The
 * sender calls writeToBundle, which stores the byte array under
 * KEY_FITFILE_arrayByteRAWFITFILEBYTES, and the receiving side rebuilds the object with
 * readFromBundle, which reads the same key, then hands it to IFitFileDownloadedReceiver. The
 * event's what code and outer bundle key are defined alongside.
 */
package com.dsi.ant.plugins.antplus;

import android.os.Bundle;

public class FitFileCommon 
{
    public class IpcDefines
    {
        public static final int MSG_EVENT_FITFILE_whatFITFILEDOWNLOADED = 202;
        public static final String MSG_EVENT_FITFILE_FITFILEDOWNLOADED_PARAM_bundleDOWNLOADEDFITFILE = "bundle_downloadedFitFile";
        public static final String KEY_FITFILE_arrayByteRAWFITFILEBYTES = "arrayByte_rawFitFileBytes";
    }

    
////////////////////////////////////////////////////////////////
// Receivers                       
////////////////////////////////////////////////////////////////
    
    public static class FitFile
    {
        /**
         * The raw bytes that make up the FIT file
         */
        private byte[] mFitFileByteArray;
        
        /**
         * Generate a FitFile object from the FIT file bytes
         */
        public FitFile(byte[] readableFitFileBytes)
        {
            // The array is held as given, not copied, so later changes by the caller show through
            // getRawBytes.
            mFitFileByteArray = readableFitFileBytes;
        }

        /**
         * Returns the raw bytes that make up the FIT file. If you are manipulating the FIT file bytes at the raw level, 
         *  you may need to import a third-party FIT File class that can operate off of raw fit bytes.
         */
        public byte[] getRawBytes()
        {
            return mFitFileByteArray;
        }
        
        /**
         * Loads a fit file from a bundle
         */
        public static FitFile readFromBundle(Bundle antMessageParcel)
        {
            // If the key is missing, Bundle.getByteArray returns null, so the resulting FitFile
            // holds null instead of bytes.
            return new FitFile(antMessageParcel.getByteArray(IpcDefines.KEY_FITFILE_arrayByteRAWFITFILEBYTES));
        }
        
        /**
         * Stores this FIT file in a bundle
         */
        public void writeToBundle(Bundle antMessageParcel)
        {
            antMessageParcel.putByteArray(IpcDefines.KEY_FITFILE_arrayByteRAWFITFILEBYTES, mFitFileByteArray);
        }
    }
    
    public interface IFitFileDownloadedReceiver
    {
        /**
         * Receives a newly downloaded FIT file.
         */
        void onNewFitFileDownloaded(FitFile downloadedFitFile);
    }
}
