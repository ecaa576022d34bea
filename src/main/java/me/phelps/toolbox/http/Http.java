/*
 * Static entry points that each return a fresh request object: GET, JSON POST, form POST (via
 * plain post()) or multipart POST.
 */
package me.phelps.toolbox.http;

public class Http {

    public static GetRequest get(){
        return new GetRequest();
    }

    public static PostJsonRequest postJson(){
        return new PostJsonRequest();
    }

    public static PostFormRequest post(){
        return new PostFormRequest();
    }

    public static PostMultipartRequest postMultipart(){
        return new PostMultipartRequest();
    }
}
