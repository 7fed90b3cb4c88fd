package com.solvibex.client.net.request;

public class SongSingleInfo {
}
