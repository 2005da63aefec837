package com.dornenix.rahultravels;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.gson.Gson;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import retrofit2.Response;

/**
 * Host part: the app logs {@code new Gson().toJson(response)} on Retrofit responses, which a device
 * renders but the JVM refuses (its reflection may not open java.security classes). This renders a
 * Response as its code, message and body and leaves every other call to the real Gson.
 */
@Implements(Gson.class)
public class ShadowGson {
    @RealObject
    Gson realGson;

    @Implementation
    protected String toJson(Object src) {
        if (src instanceof Response) {
            Response<?> response = (Response<?>) src;
            return "{\"code\":" + response.code() + ",\"message\":\"" + response.message() + "\",\"body\":"
                    + reflector(GsonReflector.class, realGson).toJson(response.body()) + "}";
        }
        return reflector(GsonReflector.class, realGson).toJson(src);
    }

    @ForType(Gson.class)
    interface GsonReflector {
        @Direct
        String toJson(Object src);
    }
}
