/*
 * Generic envelope that Gson fills from a JSON response: payload, success flag and error code.
 */
package com.mibedex.shoper.http.converter;

import com.google.gson.annotations.SerializedName;

public class ApiModel<T> {
    public T data;
    public boolean success;
    @SerializedName("error_code")
    public int errorCode;
}
