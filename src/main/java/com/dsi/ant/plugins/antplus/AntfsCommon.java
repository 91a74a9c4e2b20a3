/*
 * Gathers the ANT-FS message code and bundle keys used to pass progress updates over the plugin
 * IPC, an extra request status code, and the callback that receives those updates. A progress
 * event is identified by its what value and carries current task, state code, total tasks and two
 * long work counters under the keys below. A receiver gets these values as the arguments of
 * onNewAntFsProgressUpdate.
 */
package com.dsi.ant.plugins.antplus;

import com.dsi.ant.plugins.RequestStatusCode;

public class AntfsCommon                                                               
{                                                                               
    public class IpcDefines                                             
    {                                                                           
        public static final String MSG_CMD_ANTFSREQUEST_GENERIC_PARAM_boolUSEANTFSPROGRESSUPDATES = 
                        "bool_UseAntfsProgressUpdates";
        /**
         * Message what code that marks an ANT-FS progress update event; the parameter keys that
         * follow read its payload.
         */
        public static final int MSG_EVENT_ANTFS_whatANTFSPROGRESSUPDATE = 
                        190;
        public static final String MSG_EVENT_ANTFS_ANTFSPROGRESSUPDATE_PARAM_intCURRENTTASK =
                        "int_currentTask";
        public static final String MSG_EVENT_ANTFS_ANTFSPROGRESSUPDATE_PARAM_intSTATECODE =
                        "int_stateCode";
        public static final String MSG_EVENT_ANTFS_ANTFSPROGRESSUPDATE_PARAM_intTOTALTASKS =
                        "int_totalTasks";
        /**
         * taskWorkDone and totalTaskWork are longs, so the bundle must use the long getters and
         * setters for these two keys.
         */
        public static final String MSG_EVENT_ANTFS_ANTFSPROGRESSUPDATE_PARAM_longTASKWORKDONE =
                        "long_taskWorkDone";
        public static final String MSG_EVENT_ANTFS_ANTFSPROGRESSUPDATE_PARAM_longTOTALTASKWORK =
                        "long_totalTaskWork";
    }
    
    public class AntfsRequestStatusCode extends RequestStatusCode
    {   
        /**
         * Extends the inherited request status codes with an ANT-FS specific failure value.
         */
        public static final int FAIL_PARTIAL_DOWNLOAD = -1030;
    }
    
    public class AntfsStateCode
    {   
    }
    
////////////////////////////////////////////////////////////////
// Receivers                       
////////////////////////////////////////////////////////////////
    
    public interface IAntfsProgressUpdateReceiver
    {
        /**
         * Receives ANT-FS progress updates.
         */
        void onNewAntFsProgressUpdate(
                                        int currentTask,
                                        int stateCode,
                                        int totalTasks,
                                        int lastResultCode,
                                        long taskWorkDone,
                                        long totalTaskWork);
    } 
}
