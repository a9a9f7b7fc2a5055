/*
 * Advertises this device's game room over DNS-SD network service discovery and finds rooms that
 * other devices advertise on the same network. A room is published under a slash-separated name
 * built from the group name, room id and game settings. Found services whose first name segment
 * matches the group are resolved one at a time. Resolved rooms other than this device's own go
 * into a list that is broadcast locally on every change. Start and stop are asynchronous, so the
 * running flags change only in listener callbacks, and a start asked for during a stop is replayed
 * from the stop callback. A confirmed registration starts the TCP server that clients join.
 */
package quarero.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welneto.bhabhi.MultiPlayerActivity;

import java.util.ArrayList;

import utility.GameData;

public class NSDHelper
{
    /*NSD=      NETWORK SERVICE DISCOVERY
     */
    public static final String Separator = "/";
    /**
     * Port written into the registered service and also bound by ServerClass for its listening
     * socket, so a room's resolved port is where its server accepts clients.
     */
    public static Integer SERVICE_PORT_VALUE = 8080;
    private static final String SERVICE_TYPE = "_http._tcp.";
    /**
     * A found service is resolved only when the first slash-separated segment of its name equals
     * this value; this device's own name starts with it too.
     */
    private static final String SERVICE_GROUP_NAME = "URBN_3_7";
    /**
     * Resolved rooms of other devices, at most one per room id (the second name segment); the
     * whole list is sent in every change broadcast.
     */
    private ArrayList<NsdServiceInfo> devices;
    private NsdManager nsdManager;
    private MultiPlayerActivity currentActivity;

    /**
     * Both flags follow the NSD callbacks, not the calls: discovery counts as running only after
     * onDiscoveryStarted, and registration only after onServiceRegistered.
     */
    private boolean isServiceDiscoveryRunning = false, isRegister;
    // A start or registration asked for while the earlier one is still being stopped; it runs once the stop completes.
    private boolean isDiscoverPending, isRegisterPending;

    /**
     * Delay in milliseconds for the next resolve. Each matching room adds 200, so resolves fire at
     * 200, 400 and 600 ms and so on. It returns to 0 when discovery stops, fails or restarts.
     */
    private int mDelayCounter = 0;

    /**
     * The activity must be a MultiPlayerActivity or the cast throws; its progress popup and
     * starting-play data are used by the callbacks and by the service name.
     */
    public NSDHelper(Activity i_ctx)
    {
        devices = new ArrayList<>();
        mDelayCounter = 0;
        nsdManager = (NsdManager) i_ctx.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        currentActivity = (MultiPlayerActivity) i_ctx;
        if (devices != null)
        {
            devices.clear();
        }
    }

    private NsdServiceInfo MakeNsdServicesInfo()
    {
        final NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(getServicename());
        serviceInfo.setServiceType(SERVICE_TYPE);
        serviceInfo.setPort(SERVICE_PORT_VALUE);
        return serviceInfo;
    }

    /**
     * Returns the text before the first separator, such as the group name of a room. A name made
     * only of separators, such as "//", splits into no parts and gives "Default".
     */
    private String getServiceGroupName(String i_serviceName)
    {
        String[] temp = i_serviceName.split(Separator);
        if (temp.length > 0)
        {
            return temp[0];
        }
        else
        {
            return "Default";
        }
    }

    private class ServiceResolver implements NsdManager.ResolveListener
    {
        @Override
        public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode)
        {
            // A failed resolve still hides the popup so the wait indicator does not stay up; the
            // room is just not added.
            currentActivity.mProgressPopup.HideDialog();

        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo)
        {
            String[] current = serviceInfo.getServiceName().split(Separator);
            // Skips this device's own advertisement, compared by full name, and any name that has
            // no room id segment.
            if (!serviceInfo.getServiceName().equals(getServicename()) && current.length > 1)
            {
                ArrayList<NsdServiceInfo> temp = new ArrayList<NsdServiceInfo>(devices);
                boolean isFoundInList = false;
                for (int i = 0; i < temp.size(); i++)
                {
                    String[] previous = devices.get(i).getServiceName().split(Separator);

                    // Names belong to the same room when their second segments match. For example,
                    // G/ABC/100/4/true and G/ABC/200/3/false count as one room, and the entry
                    // already in the list is kept.
                    isFoundInList = previous.length > 1 && previous[1].contentEquals(current[1]);
                    if (isFoundInList)
                    {
                        break;
                    }

                }
                if (!isFoundInList)
                {
                    devices.add(serviceInfo);
                    doOnDeviceListChange();
                }

            }
            currentActivity.mProgressPopup.HideDialog();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private synchronized void doOnDeviceListChange()
    {
        if (devices == null)
        {
            return;
        }

        // The full list, even when empty, goes out as the "data" extra, so receivers get the whole
        // current state each time.
        final Intent intent = new Intent("callbreakplus_lib_welneto_on_filtered_device_available");
        intent.putExtra("data", devices);
        LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
    }

    private NsdManager.DiscoveryListener mDiscoveryListener = new NsdManager.DiscoveryListener()
    {
        @Override
        public void onDiscoveryStarted(String regType)
        {
            isServiceDiscoveryRunning = true;
        }

        @Override
        public void onDiscoveryStopped(String regType)
        {
            isServiceDiscoveryRunning = false;
            mDelayCounter = 0;
            currentActivity.mProgressPopup.HideDialog();
            // Replays a start that DiscoverService parked while the old discovery was running; the
            // running flag is now false, so it starts directly.
            if (isDiscoverPending)
            {
                isDiscoverPending = false;
                DiscoverService();
            }

        }

        @Override
        public void onServiceFound(final NsdServiceInfo service)
        {
            // Only HTTP-over-TCP services of the shared group are resolved; anything else leaves
            // the list unchanged.
            if (!service.getServiceType().equals(SERVICE_TYPE))
            {
                return;
            }

            if (getServiceGroupName(service.getServiceName()).equals(SERVICE_GROUP_NAME))
            {
                if (nsdManager == null)
                {
                    return;
                }
                // Each found room gets a later slot than the one before. The manager is checked
                // again when the delay ends because tearDown may have dropped it in the meantime.
                mDelayCounter += 200;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (nsdManager != null)
                        {
                            nsdManager.resolveService(service, new ServiceResolver());
                        }
                    }
                }, mDelayCounter);
            }

        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo)
        {
            ArrayList<NsdServiceInfo> temp = new ArrayList<NsdServiceInfo>(devices);
            for (int i = 0; i < temp.size(); i++)
            {
                // A lost service is matched by full name, and then the first list entry with the
                // same room id is removed.
                if (temp.get(i).getServiceName().contentEquals(serviceInfo.getServiceName()))
                {
                    int index = -1;
                    for (int j = 0; j < devices.size(); j++)
                    {
                        String[] previous = devices.get(j).getServiceName().split(Separator);
                        String[] current = temp.get(i).getServiceName().split(Separator);

                        if (previous.length > 1 && current.length > 1 && previous[1].contentEquals(current[1]))
                        {
                            index = j;
                            break;
                        }
                    }
                    if (index != -1)
                    {
                        devices.remove(index);
                    }
                }
            }

            doOnDeviceListChange();
            currentActivity.mProgressPopup.HideDialog();
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode)
        {
            isServiceDiscoveryRunning = false;
            mDelayCounter = 0;
            currentActivity.mProgressPopup.HideDialog();
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode)
        {
            // After a failed stop, discovery is still treated as running, so a later stop or
            // tearDown tries again.
            isServiceDiscoveryRunning = true;
            currentActivity.mProgressPopup.HideDialog();
        }
    };

    private String getServicename()
    {
        // Name format: group / room id / boot value / total players / play-after-winner flag. The
        // resolver and the lost handler split on this slash.
        return SERVICE_GROUP_NAME + "/" + GameData.mDeviceUniqueRommId + "/" + currentActivity.intentDataStartPlaying.bootValue + "/" + currentActivity.intentDataStartPlaying.totalPlayer + "/"+currentActivity.intentDataStartPlaying.isPlayAfterWinner;
    }

    private NsdManager.RegistrationListener mRegistrationListener = new NsdManager.RegistrationListener()
    {
        @Override
        public void onRegistrationFailed(NsdServiceInfo NsdServiceInfo, int arg1)
        {
            isRegister = false;
            currentActivity.mProgressPopup.HideDialog();
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo NsdServiceInfo)
        {
            // The TCP server starts only once registration is confirmed; every registration
            // callback hides the popup that RegisterService showed.
            isRegister = true;
            ConnectionData.serverClass = new ServerClass(GameData.activity);
            ConnectionData.serverClass.start();
            currentActivity.mProgressPopup.HideDialog();

        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo arg0)
        {
            isRegister = false;
            currentActivity.mProgressPopup.HideDialog();
            // Replays a registration that RegisterService parked while the old one was still
            // registered.
            if (isRegisterPending)
            {
                isRegisterPending = false;
                RegisterService();
            }
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo NsdServiceInfo, int arg1)
        {
            isRegister = true;
            currentActivity.mProgressPopup.HideDialog();
        }

    };

    /**
     * Ends this helper: it empties the list, stops discovery and registration, and drops the
     * manager so that later start calls do nothing, then broadcasts the empty list.
     */
    public synchronized void ClearDeviceList()
    {
        if (devices != null)
        {
            devices.clear();
        }
        tearDown();
        nsdManager = null;
        doOnDeviceListChange();
    }

    @SuppressLint("StaticFieldLeak")
    public void StopServiceDiscovery()
    {
        // The list is emptied even when discovery is not running, so DiscoverService always starts
        // with no rooms.
        devices.clear();
        mDelayCounter = 0;
        try
        {
            if (nsdManager != null)
            {
                if (isServiceDiscoveryRunning)
                {
                    currentActivity.mProgressPopup.ShowDialog();

                    nsdManager.stopServiceDiscovery(mDiscoveryListener);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public synchronized void DiscoverService()
    {
        // A running discovery must stop first; the new start is left to onDiscoveryStopped through
        // the pending flag.
        if (isServiceDiscoveryRunning)
        {
            isDiscoverPending = true;
            StopServiceDiscovery();
            return;
        }
        StopServiceDiscovery();
        try
        {
            if (nsdManager != null)
            {
                mDelayCounter = 0;
                nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
            }
        } catch (Exception e)
        {
            // A failed start ends the screen: a short message is shown and the activity is
            // finished.
            e.printStackTrace();
            Toast.makeText(currentActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
            currentActivity.FinishActivity();
        }

    }

    public synchronized void RegisterService()
    {
        try
        {
            // An existing registration is removed first, and onServiceUnregistered then calls this
            // method again through the pending flag.
            if (isRegister)
            {
                isRegisterPending = true;
                UnregisterService();
                return;
            }
            UnregisterService();
            if (nsdManager != null)
            {
                currentActivity.mProgressPopup.ShowDialog();

                nsdManager
                        .registerService(MakeNsdServicesInfo(), NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void UnregisterService()
    {
        try
        {
            if (nsdManager != null)
            {
                if (isRegister)
                {
                    currentActivity.mProgressPopup.ShowDialog();

                    nsdManager.unregisterService(mRegistrationListener);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops whatever is active and drops the manager. The stop and unregister callbacks still
     * arrive later, but any pending restart they replay finds no manager and does nothing.
     */
    public synchronized void tearDown()
    {
        if (nsdManager == null)
        {
            return;
        }
        if (isRegister)
        {
            UnregisterService();
        }
        if (isServiceDiscoveryRunning)
        {
            StopServiceDiscovery();
        }

        nsdManager = null;
    }
}
