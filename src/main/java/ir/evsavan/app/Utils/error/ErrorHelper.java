package ir.evsavan.app.Utils.error;

import android.content.Context;
import android.widget.Toast;

import b.b_2;
import b.e;
import b.l;

import ir.evsavan.app.Models.old.error.ErrorModel;
import ir.evsavan.app.api.ApiClient;
import ir.brimerix.app.log.Logger;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

public class ErrorHelper {
    /**
     * On IOException this returns an empty ErrorModel rather than null, so callers can read its
     * fields.
     */
    public static ErrorModel parseError(Context context, l<?> response) {
        e<ResponseBody, ErrorModel>
                converter = new ApiClient(context).getRetrofit()
                .b(ErrorModel.class, new Annotation[0]);

        ErrorModel errorModel = null;
        try {
            errorModel = converter.a(response.e());
        } catch (IOException e) {
            return new ErrorModel();
        }
        return errorModel;

    }

    /**
     * Prints the stack trace and returns null on IOException.
     */
    public static ServerMessage parseMessage(Context context, ResponseBody response) {
        e<ResponseBody, ServerMessage>
                converter = new ApiClient(context).getRetrofit()
                .b(ServerMessage.class, new Annotation[0]);
        ServerMessage serverMessage = null;
        try {
            serverMessage = converter.a(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serverMessage;
    }

    /**
     * Returns the parsed message when response.a() is neither 401 nor 403. Returns "" for those
     * two values or when response.e() is null, and the exception text if anything throws.
     */
    public static String getErrorMessage(Context context, b_2<?> call, l<?> response) {
        try {
            Logger.log("code:" + response.a());
            if (response.e() != null) {
                if (response.a() == 403) {
                    Logger.log("-----403-----");
                } else if (response.a() == 401) {
                    // A null from parseMessage throws here and is caught below, so the method
                    // returns the exception text instead of "".
                    Logger.log("Message:" + parseMessage(context, response.e()).getMessage());
                } else {
                    Logger.log("\n call: "+call.e().body()+"\n" +response.b());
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

    /**
     * Same branching as getErrorMessage, but shows the message as a short toast and swallows every
     * exception after logging it.
     */
    public static void showError(Context context, b_2<?> call, l<?> response) {
        try {
            Logger.log("code:" + response.a());
            if (response.e() != null) {
                if (response.a() == 403) {
                    Logger.log("-----403-----");
                } else if (response.a() == 401) {
                    Logger.log("Message:" + parseMessage(context, response.e()).getMessage());
                } else {
                    Logger.log("\n call: "+call.e().body()+"\n" +response.b());
                    ErrorModel errorModel = parseError(context, response);
                    Logger.log("\n" + errorModel.type + "\n" + errorModel.description);
                    // Concatenating "" turns a null message into the text "null".
                    Toast.makeText(context, errorModel.message + "", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Logger.log("Error:" + e);
        }
    }
}
