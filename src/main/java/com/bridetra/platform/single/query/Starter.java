/*
 * Common entry point for the query classes, each of which sends its request from start(Context).
 */
package com.bridetra.platform.single.query;

import android.content.Context;

public interface Starter {
    
    /**
     * 触发请求，完成信息的预取
     * 
     * @param context
     */
    public void start( Context context);
}
