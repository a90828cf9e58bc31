/*
 * Reloads the comment list from page 1 when a send reply has status 1. Any other status, an
 * unparsable body or a failed request shows a toast.
 */
package com.draranex.fragment_anchor;

import android.widget.Toast;

import com.draranex.util.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSendCallback implements ApiCallback {
    final AnchorMessageFragment fragment;

    public MessageSendCallback(AnchorMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            if (new JSONObject(body).optInt("status") == 1) {
                fragment.reload();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onFailure(body);
    }

    @Override
    public void onFailure(String message) {
        // Skips the toast once the fragment is detached, since there is no activity to show it in.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
