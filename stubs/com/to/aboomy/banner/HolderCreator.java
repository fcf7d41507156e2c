// Stand-in for the Banner library's HolderCreator (com.to.aboomy.banner): the library is not served here.
// Makes the view of one banner page from its data item.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
