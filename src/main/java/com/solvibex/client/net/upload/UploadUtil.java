package com.solvibex.client.net.upload;

public class UploadUtil {
}
