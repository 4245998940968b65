// Stand-in for the DouYin open SDK's media object: writes itself into the share request.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public interface IMediaObject {
    void serialize(Bundle bundle);
}
