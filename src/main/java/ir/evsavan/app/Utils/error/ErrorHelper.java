/*
 * Turns a failed Retrofit response into text to log or show. parseError and parseMessage each
 * build a converter from a fresh ApiClient's Retrofit instance and map an error body onto
 * ErrorModel or ServerMessage. getErrorMessage and showError follow the same branch order. Nothing
 * is parsed without an error body, and a 403 is only logged. A 401 logs the ServerMessage text.
 * Any other code is logged, parsed as an ErrorModel, and then returned or shown as a short Toast.
 */
package ir.evsavan.app.Utils.error;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

import ir.evsavan.app.Models.old.error.ErrorModel;
import ir.evsavan.app.api.ApiClient;
import ir.brimerix.app.log.Logger;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

public class ErrorHelper {
    public static ErrorModel parseError(Context context, Response<?> response) {
        Converter<ResponseBody, ErrorModel>
                converter = new ApiClient(context).getRetrofit()
                .responseBodyConverter(ErrorModel.class, new Annotation[0]);

        ErrorModel errorModel = null;
        try {
            // The error body is a one-shot stream that is consumed here, so call this at most once
            // per response.
            errorModel = converter.convert(response.errorBody());
        } catch (IOException e) {
            // A read failure gives an empty ErrorModel instead of null, so callers can still read
            // its fields.
            return new ErrorModel();
        }
        return errorModel;

    }

    public static ServerMessage parseMessage(Context context, ResponseBody response) {
        Converter<ResponseBody, ServerMessage>
                converter = new ApiClient(context).getRetrofit()
                .responseBodyConverter(ServerMessage.class, new Annotation[0]);
        ServerMessage serverMessage = null;
        try {
            serverMessage = converter.convert(response);
        } catch (IOException e) {
            // serverMessage stays null, so callers get null when the body cannot be read.
            e.printStackTrace();
        }
        return serverMessage;
    }

    /**
     * Returns the parsed message when response.code() is neither 401 nor 403. Returns "" for those
     * two values or when response.errorBody() is null, and the exception text if anything throws.
     */
    public static String getErrorMessage(Context context, Call<?> call, Response<?> response) {
        try {
            Logger.log("code:" + response.code());
            if (response.errorBody() != null) {
                if (response.code() == 403) {
                    Logger.log("-----403-----");
                } else if (response.code() == 401) {
                    Logger.log("Message:" + parseMessage(context, response.errorBody()).getMessage());
                } else {
                    Logger.log("\n call: "+call.request().body()+"\n" +response.message());
                    ErrorModel errorModel = parseError(context, response);
                    Logger.log("\n" + errorModel.type + "\n" + errorModel.description);

                    return errorModel.message;
                }
            }
        } catch (Exception e) {
            Logger.log("Error:" + e.toString());
            return e.toString();
        }

        return "";
    }

    public static void showError(Context context, Call<?> call, Response<?> response) {
        try {
            Logger.log("code:" + response.code());
            if (response.errorBody() != null) {
                if (response.code() == 403) {
                    Logger.log("-----403-----");
                } else if (response.code() == 401) {
                    Logger.log("Message:" + parseMessage(context, response.errorBody()).getMessage());
                } else {
                    Logger.log("\n call: "+call.request().body()+"\n" +response.message());
                    ErrorModel errorModel = parseError(context, response);
                    Logger.log("\n" + errorModel.type + "\n" + errorModel.description);
                    // Appending "" makes a null message show as the text "null".
                    Toast.makeText(context, errorModel.message + "", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the user sees nothing.
            Logger.log("Error:" + e);
        }
    }
}
