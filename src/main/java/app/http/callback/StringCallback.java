/*
 * Callback that reads the response body as a String with OkGo's StringConvert, then closes the
 * response before returning the text.
 */
package app.http.callback;

import okhttp3.Response;

public abstract class StringCallback extends SimpleCallback<String> {

    private com.lzy.okgo.convert.StringConvert converter;

    public StringCallback() {
        converter = new com.lzy.okgo.convert.StringConvert();
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String s = converter.convertResponse(response);
        response.close();
        return s;
    }
}
