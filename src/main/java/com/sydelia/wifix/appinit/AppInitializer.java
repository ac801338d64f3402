/*
 * Lazily created singleton whose initWithApplication hook WifixApplication calls during start-up.
 * The hook has an empty body, so the call has no effect.
 */
package com.sydelia.wifix.appinit;

import android.app.Application;

public class AppInitializer
{
    private static AppInitializer instance;


    private AppInitializer(){
    }

    public static AppInitializer getInstance(){
        if(instance == null){
            synchronized(AppInitializer.class){
                if(instance == null)
                    instance = new AppInitializer();
            }
        }
        return instance;
    }

    public void initWithApplication(Application application){
    }

}
