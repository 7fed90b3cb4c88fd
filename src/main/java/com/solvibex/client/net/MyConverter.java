package com.solvibex.client.net;

import org.springframework.http.MediaType;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Gson 转换器：音箱把 JSON 标成 text/html 返回，所以也接受 text/html 与 text/plain。
 */
public class MyConverter extends GsonHttpMessageConverter {

    public MyConverter() {
        super();
        Charset utf8 = Charset.forName("UTF-8");
        setSupportedMediaTypes(Arrays.asList(
                new MediaType("application", "json", utf8),
                new MediaType("text", "html", utf8),
                new MediaType("text", "plain", utf8)));
    }
}
