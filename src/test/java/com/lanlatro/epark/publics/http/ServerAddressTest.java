/*
 * Checks that the HTTP addresses follow the test server's base address, and that MajorEx's file
 * addresses come out whole even when its shared builder already holds text. Each address is
 * compared as a string. The avatar address is also fetched twice: first it must give a 404, then,
 * after a file is put in the server state, it must return that file's bytes.
 */
package com.lanlatro.epark.publics.http;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The addresses HttpUrl builds from the server setting, and the file addresses MajorEx builds on
 * them (one shared builder, each address on its own).
 */
public class ServerAddressTest extends AppHost {

    @Test
    public void buildsTheAddressesFromTheServerSetting() {
        // Each address is the server's base plus a fixed path, so a change of server setting moves
        // them all together.
        String base = server.baseUrl();
        assertEquals(base + "/system/", HttpUrl.Base_Url_Rx);
        assertEquals(base + "/fs/image?", HttpUrl.Base_Url_downClient);
        assertEquals(base + "/fs/upClient", HttpUrl.Base_Url_upClientEx);
    }

    @Test
    public void fileAddressesStandAloneAndReachTheStoredFile() throws Exception {
        logIn();
        // Text left in the shared builder must not show up in the addresses asserted next.
        MajorEx.getStringBuilder().append("left over");
        assertEquals(HttpUrl.Base_Url_downClient + "module=sys&service=File&method=view&type=car&fileName=a.png",
                MajorEx.getCarServicesPic("car", "a.png"));
        // A second call starts fresh too: only b.png appears, with no a.png before it.
        assertEquals(HttpUrl.Base_Url_downClient + "module=sys&service=File&method=view&type=car&fileName=b.png",
                MajorEx.getCarServicesPic("car", "b.png"));
        assertEquals("h/x?module=sys&service=File&method=view&type=ParkingLot&fileName=p&w=10&h=20",
                MajorEx.getParkPic("h/x", "p", "10", "20"));
        // a full address is kept as it is
        assertEquals("https://a.example/p.png", MajorEx.getParkNewPic("https://a.example/p.png"));

        // the avatar the account stored comes back from its address; none is there before
        String u = SettingPreferences.getInstance().getU();
        try {
            // HttpURLConnection signals a 404 by throwing FileNotFoundException from openStream,
            // which skips the fail below.
            read(MajorEx.getHeadPic());
            fail("a file never stored was found");
        } catch (FileNotFoundException e) {
            // 404
        }
        byte[] avatar = {1, 2, 3, 4};
        // The file map is changed while holding the server state's monitor.
        synchronized (server.state) {
            server.state.files.put("png_app/" + u + ".png", avatar);
        }
        // The same address now returns exactly the four stored bytes.
        assertArrayEquals(avatar, read(MajorEx.getHeadPic()));
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end (or 0), writing only the n bytes that each
            // read filled.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
