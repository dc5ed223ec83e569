/*
 * Loads the bundled station list into the local database. readDataUtil reads the encrypted raw
 * resource, decrypts it with SecurityUtil's DES routine into a UTF-8 string, then parses that
 * string and stores each station entry through DatabaseHandler. The two private steps run in that
 * fixed order and share only the context and database handler created in the constructor.
 */
package com.free.radiofm.live.util;

import android.content.Context;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataUtil {
    Context mContext ;
    DatabaseHandler mDatabase ;
    public JsonDataUtil(Context mContext) {
        this.mContext = mContext;
        mDatabase = new DatabaseHandler(mContext);
    }

    public void readDataUtil(){
       readJsonFromString(readData());
    }

    private String readData() {
        String json = null;
        try {
            InputStream is = mContext.getResources().openRawResource(R.raw.dataencrypt1);
            // The whole resource stream is decrypted in one call; on a crypto or encoding failure
            // the exception is printed and null is returned.
            byte[] fileProtectedByteArray = SecurityUtil.decrypt("YOUR_DES_KEY_PLACEHOLDER", is);
            json = new String(fileProtectedByteArray, "UTF-8");
        } catch (UnsupportedEncodingException | CryptoException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return json;
    }

    private void readJsonFromString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // The array's key comes from a string resource. A missing or empty array adds nothing,
            // and a malformed entry stops the rest of the loop through the JSONException handler.
            JSONArray arrayData = json.optJSONArray(mContext.getString(R.string.str_radios));
            if (arrayData != null && arrayData.length() > 0) {
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject jsonObject = arrayData.getJSONObject(i);
                    StationModel  itemData = new StationModel();
                    itemData.converJsonToObject(jsonObject);
                    mDatabase.addChannel(itemData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
