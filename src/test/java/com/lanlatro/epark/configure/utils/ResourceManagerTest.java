/*
 * Resolves resource ids by name against the app's own R class under Robolectric, through the
 * string shortcut and the general type-and-name lookup. An unknown name or an unknown type gives
 * ResourceManager.NONE instead of an error.
 */
package com.lanlatro.epark.configure.utils;

import android.content.Context;

import com.lanlatro.epark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {

    @Test
    public void findsResourcesByNameAndAnswersNoneForUnknownOnes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name, ResourceManager.getStringId(context, "app_name"));
        assertEquals(R.string.app_name, ResourceManager.getResourcesId(context, "string", "app_name"));
        assertEquals(ResourceManager.NONE, ResourceManager.getStringId(context, "no_such_string"));
        assertEquals(ResourceManager.NONE, ResourceManager.getResourcesId(context, "nosuchtype", "app_name"));
    }
}
