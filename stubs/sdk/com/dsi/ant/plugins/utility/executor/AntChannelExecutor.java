// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here): runs
// tasks on one ANT channel. There is no ANT radio here, so no channel reaches it and it runs
// nothing.
package com.dsi.ant.plugins.utility.executor;

import com.dsi.ant.channel.AntChannel;

public class AntChannelExecutor {
    public AntChannelExecutor(AntChannel channel, IDeathHandler deathHandler) {
    }

    public void setIdleTask(AntChannelTask idleTask) {
    }

    public interface IDeathHandler {
        void onExecutorDeath();
    }
}
