/*
 * Creates a Retrofit implementation of the given service interface.
 */
package com.wellevio.networklib.network;

import retrofit2.Retrofit;

public class ApiManager {

    public static <T> T initApiServer(Class<T> clazz, Retrofit retrofit) {
        return retrofit.create(clazz);
    }

}
