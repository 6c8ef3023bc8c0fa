package com.raltedex;

import com.raltedex.constant.ApkConstant;
import com.raltedex.dao.LocalUserModelDao;
import com.raltedex.model.LocalUserModel;
import com.raltedex.server.O2oServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a fresh server stand-in that the app points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected O2oServer server;

    @Before
    public void startServer() throws Exception {
        server = O2oServer.start(0);
        ApkConstant.SERVER_PORT = server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Saves a user as a login would.
     */
    protected static void saveUser(int id, String mobile, String pwd) {
        LocalUserModel user = new LocalUserModel();
        user.setUser_id(id);
        user.setUser_mobile(mobile);
        user.setUser_pwd(pwd);
        LocalUserModelDao.insertOrUpdateModel(user);
    }
}
