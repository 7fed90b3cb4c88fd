package com.solvibex.client.net;

public class BaseResult {
}
