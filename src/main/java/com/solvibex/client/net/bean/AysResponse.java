package com.solvibex.client.net.bean;

public class AysResponse {
}
