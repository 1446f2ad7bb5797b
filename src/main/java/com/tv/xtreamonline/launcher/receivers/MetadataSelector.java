/*
 * Adapts a Kotlin one-argument function so that it picks one of three selectors on a
 * TvMediaMetadata: index 0 picks the first, 1 the second, and any other value the default.
 */
package com.tv.xtreamonline.launcher.receivers;

import com.tv.xtreamonline.launcher.models.TvMediaMetadata;

import kotlin.jvm.functions.Function1;

public final class  MetadataSelector implements Function1 {
    public final int index;

    public   MetadataSelector(int index) {
        this.index = index;
    }

    @Override
	public final Object invoke(Object obj) {
        int i = this.index;
        // The cast throws ClassCastException for any argument that is not a TvMediaMetadata.
        TvMediaMetadata metadata = (TvMediaMetadata) obj;
        switch (i) {
            case 0:
                return TvLauncherReceiver$onReceive$1.selectFirst(metadata);
            case 1:
                return TvLauncherReceiver$onReceive$1.selectSecond(metadata);
            default:
                return TvLauncherReceiver$onReceive$1.selectDefault(metadata);
        }
    }
}
