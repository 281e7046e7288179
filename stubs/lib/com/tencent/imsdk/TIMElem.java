// Stand-in for the Tencent IM SDK (com.tencent.imsdk): conversations live on the server stand-in.
package com.tencent.imsdk;

public abstract class TIMElem {
}
