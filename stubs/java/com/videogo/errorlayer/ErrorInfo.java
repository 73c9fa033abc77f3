/*
 * Stand-in for the EZVIZ open SDK's com.videogo.errorlayer.ErrorInfo (the SDK is not served by
 * Maven Central and needs a camera). The error a player sends with its failure messages.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    // spelled as in the SDK
    public String sulution;
}
