// Stand-in for the obfuscated JSON factory com.google.api.client.c.a.a that the music-service SDK was shipped
// with (a renamed google-http-client JsonFactory, in no published jar): hands on to google-http-client's
// Gson factory (com.google.http-client:google-http-client-gson).
package com.google.api.client.c.a;

import com.google.api.client.json.gson.GsonFactory;

public class a extends GsonFactory {
}
