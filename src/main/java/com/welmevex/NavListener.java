/*
 * Callback reporting either a loaded Navigation list or a failure message.
 */
package com.welmevex;

import java.util.List;

public interface NavListener {

    void onSuccess(List<Navigation> list);

    void onFailure(String msg);
}
