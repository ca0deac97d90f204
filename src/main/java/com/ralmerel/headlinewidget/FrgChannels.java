/*
 * Shows the stored channel list in an editable RecyclerView and lets the user add channels by
 * hand, from a QR scan or from a separate selection activity, then store the result.
 * loadMyPreferences reads the JSON list from the "rssheadlines" preferences into a new
 * ChannelsAdapter. buildRecyclerView must run after it, because it attaches that adapter and an
 * ItemTouchHelper for drag and swipe built around it. All edits act on the adapter's list in
 * memory; only the save button writes it back, together with the enabled and total counts. Results
 * from the scanner and the selection activity come back through onActivityResult, told apart by
 * the request codes below.
 */
package com.ralmerel.headlinewidget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// FRAGMENT 1 Channels (Edit/add channel source and urls)
public class FrgChannels extends Fragment {
    /**
     * The two activity request codes keep the scanner and selection results apart in
     * onActivityResult; the permission code goes with the camera request.
     */
    private static final int REQ_CODE_QRCODE  = 1001;
    private static final int REQ_CODE_MORE    = 1002;
    private static final int PERMISSION_REQUEST_CAMERA = 100;

    /**
     * The inflated root is kept so later onCreateView calls return it without reloading; it is
     * also reused when the list is rebuilt after the selection activity.
     */
    private View view;
    private Button bu_addChannel;
    private Button bu_addChannel_qrcode;
    private Button bu_addChannel_more;
    private Button bu_saveChannel;

    private RecyclerView mRecyclerView;
    /**
     * Every load of preferences replaces this with a new instance, so code reaches the current
     * adapter through this field.
     */
    private ChannelsAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Kept so a rebuild can detach the previous helper before attaching one for the new adapter.
     */
    private ItemTouchHelper touchHelper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Later calls skip all setup and return the cached view, so listeners are attached once
        // and preferences are not reread when the view is created again.
        if(view==null)
        {
            // this is first load...

            // load preference...
            loadMyPreferences();

            // setup RecyclerView...
            view = inflater.inflate(R.layout.frg_channels,container,false);
            // Must follow loadMyPreferences, since it attaches the mAdapter created there.
            buildRecyclerView(view);

            // setup ui elements...
            bu_addChannel = view.findViewById(R.id.bu_add_channel);
            bu_addChannel_qrcode = view.findViewById(R.id.bu_add_channel_qrcode);
            bu_addChannel_more = view.findViewById(R.id.bu_add_channel_more);
            bu_saveChannel = view.findViewById(R.id.bu_save_channel);

            // setup events...//////////////////////////////////

            // 1. add new channel (editbox)...
            bu_addChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog from the shared add/update layout and keeps
                    // that layout's default title and button text.
                    final Dialog addDialog = new Dialog(getContext());
                    addDialog.setContentView(R.layout.channel_add_update);

                    final EditText txt_channelName = addDialog.findViewById(R.id.txt_channelname);
                    final EditText txt_channelUrl = addDialog.findViewById(R.id.txt_channelurl);
                    final Button button = addDialog.findViewById(R.id.bu_add_channel);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Every check runs even after one fails, so an empty url shows both
                            // the empty-url toast and the prefix toast.
                            boolean checkFields = true;

                            String channelName = txt_channelName.getText().toString().trim();
                            String channelUrl = txt_channelUrl.getText().toString().trim();

                            if (channelName.equals("")) {
                                Toast.makeText(getContext(), "Channel name cannot be empty", Toast.LENGTH_LONG).show();
                                checkFields = false;
                            }
                            if (channelUrl.equals("")) {
                                Toast.makeText(getContext(), "Channel url cannot be empty",Toast.LENGTH_LONG).show();
                                checkFields = false;
                            }

                            if (!channelUrl.startsWith("http://") && !channelUrl.startsWith("https://")) {
                                Toast.makeText(getContext(), "URL must start with http:// or https://", Toast.LENGTH_LONG).show();
                                checkFields = false;
                            }

                            // do insert if no error...
                            if (checkFields) {
                                // start adding to dataset...
                                mAdapter.addOneData(new ChannelModel(channelName, channelUrl, 1));

                                // move focus to just added entry...
                                mRecyclerView.getAdapter().notifyItemInserted(mAdapter.getItemCount() - 1);
                                mAdapter.notifyDataSetChanged();
                                // After the append the new entry is last; with 4 entries before,
                                // the count becomes 5, and index 4 is notified and scrolled into
                                // view.
                                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);

                                // Dismissing only on success keeps the typed values so the user
                                // can correct them.
                                addDialog.dismiss();
                            }

                        } // end onclick
                    });

                    addDialog.show();
                }
            });

            // 2. add new channel (qrcode scan)...
            bu_addChannel_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCamera();
                }
            });

            // 3. add new channel (copy from pre-defined dataset list)...
            bu_addChannel_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pass current data values and number of enabled channels to the 'more' activity
                    // ...and reload the list when it returns ok
                    ArrayList<ChannelModel> adapterData = mAdapter.getAllData();
                    // The number of entries flagged 1, sent as "adaptermax" along with the full
                    // list.
                    int adapterMax = mAdapter.numChannelsToAdd();

                    Intent intent = new Intent(getActivity(), FrgChannelsMore.class);
                    Bundle bundle = new Bundle();
                    // The live list is stored under "adapterdata" inside a Bundle that travels as
                    // the "adapterkey" extra.
                    bundle.putSerializable("adapterdata",adapterData);
                    intent.putExtra("adaptermax", adapterMax);
                    intent.putExtra("adapterkey",bundle);
                    // An OK result comes back in onActivityResult under REQ_CODE_MORE and triggers
                    // a reload from preferences.
                    startActivityForResult(intent, REQ_CODE_MORE);
                }
            });

            // 4. save channel dataset to preferences...
            bu_saveChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ChannelModel> myChannelItems = mAdapter.getAllData();
                    int numChannelSize = myChannelItems.size();

                    int numChannels = 0;
                    for (int i=0; i<numChannelSize; i++) {
                        // Same counting rule as numChannelsToAdd in the adapter: only
                        // getIsEnabled() == 1 counts.
                        if (myChannelItems.get(i).getIsEnabled() == 1)
                            ++numChannels;
                    }

                    // check if got channel source enabled...
                    if (numChannels >= 1) {
                        // For example, 5 entries with 2 enabled store maxchannel 2 and
                        // totalchannel 5; with none enabled, nothing is written.
                        saveMyPreferences(myChannelItems, numChannels, numChannelSize);
                        Toast.makeText(getContext(), "Channels save ok", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "NOT save. You must subscribe at least 1 channel.", Toast.LENGTH_LONG).show();
                    }

                }
            });

        } // end if null view

        return view;
    }




    // start qr scanner if camera is permitted, else ask for camera permission...
    private void requestCamera() {
        int permissionCheck = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // The scanner starts only when camera permission is already granted; otherwise both
            // branches below make the same permission request and the scanner is not started in
            // this call.
            startActivityForResult(new Intent(getActivity(), ScanQRCodeActivity.class), REQ_CODE_QRCODE);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // listen to camera request (qrcode scanning)
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_QRCODE) {

            // These start as "", so a result with no intent leaves the url field blank instead of
            // failing.
            String qrcodeRawValue_URL = "";
            String qrcodeRawValue_XMLLINK = "";
            String qrcodeRawValue_XMLNAME = "";

            // scanned url, or name and link of an xml feed...
            if (data != null) {
                qrcodeRawValue_URL = data.getStringExtra("QRCODE_URL");
                // getStringExtra gives null for a missing key, and a missing QRCODE_URL is read as
                // a scan that carried a feed name and link instead.
                if (qrcodeRawValue_URL == null) {
                    qrcodeRawValue_XMLNAME = data.getStringExtra("QRCODE_XMLNAME");
                    qrcodeRawValue_XMLLINK = data.getStringExtra("QRCODE_XMLLINK");
                }
            }

                // set text fields & dialog widgets...
                final Dialog addDialog = new Dialog(getContext());
                // Built whenever a scan returns OK, even when no value came back, so the user can
                // still type a channel.
                addDialog.setContentView(R.layout.channel_add_update);

                final EditText txt_channelName = addDialog.findViewById(R.id.txt_channelname);
                final EditText txt_channelUrl = addDialog.findViewById(R.id.txt_channelurl);
                final Button button = addDialog.findViewById(R.id.bu_add_channel);

                // A scanned url fills only the url field and leaves the name to the user; a feed
                // link also fills the name when one was sent.
                if (qrcodeRawValue_URL != null) {
                    txt_channelUrl.setText(qrcodeRawValue_URL);
                } else {
                    if (qrcodeRawValue_XMLLINK != null) {
                        txt_channelUrl.setText(qrcodeRawValue_XMLLINK);
                        if (qrcodeRawValue_XMLNAME != null) {
                            txt_channelName.setText(qrcodeRawValue_XMLNAME);
                        }
                    }
                }

                // add to datasource...at end of list...
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same checks as the manual add dialog; the dialog stays open until all of
                        // them pass.
                        boolean checkFields = true;

                        String channelName = txt_channelName.getText().toString().trim();
                        String channelUrl = txt_channelUrl.getText().toString().trim();

                        if (channelName.equals("")) {
                            Toast.makeText(getContext(), "Channel name cannot be empty", Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }
                        if (channelUrl.equals("")) {
                            Toast.makeText(getContext(), "Channel url cannot be empty",Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }

                        if (!channelUrl.startsWith("http://") && !channelUrl.startsWith("https://")) {
                            Toast.makeText(getContext(), "URL must start with http:// or https://", Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }

                        // do insert if no error...
                        if (checkFields) {
                            // start adding to dataset...
                            mAdapter.addOneData(new ChannelModel(channelName, channelUrl, 1));

                            // move focus to just added entry...
                            mRecyclerView.getAdapter().notifyItemInserted(mAdapter.getItemCount() - 1);
                            mAdapter.notifyDataSetChanged();
                            // The new entry sits at the end of the list, so this scrolls to it.
                            mRecyclerView.scrollToPosition(mAdapter.getItemCount()-1);

                            addDialog.dismiss();
                        }

                    } // end onclick

                }); // end dialog event...

                // finally show dialog box...
                addDialog.show();

            } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_MORE) {
            // some stuffs had removed and added at previous stage...so must refresh/redraw...
            mAdapter.resetAllData();
            // The old list was cleared just above and a new adapter is built from what is stored,
            // so any changes in this screen that were not saved before opening the selection
            // activity are dropped.
            loadMyPreferences();
            // Rebuilds the list with the new adapter and a new ItemTouchHelper in place of the old
            // one.
            buildRecyclerView(view);
        }
    }

    // data source retrieval...
    private void loadMyPreferences() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        // With no saved list the string is null, Gson returns null, and the adapter starts with a
        // null list that shows zero rows.
        String json = sharedPreferences.getString("rsslist", null);
        // The TypeToken keeps the generic element type, so Gson builds ChannelModel objects rather
        // than generic maps.
        Type type = new TypeToken<ArrayList<ChannelModel>>() {}.getType();
        ArrayList<ChannelModel> myChannelItems = gson.fromJson(json, type);

        mAdapter = new ChannelsAdapter(getContext(), myChannelItems);
    }

    // data source save (finally)...
    private void saveMyPreferences(ArrayList<ChannelModel> mychannelmodel, int maxChannels, int totalChannels) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("rssheadlines",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        // The whole list is serialised, disabled entries included, which is why the save handler
        // passes the list size as totalchannel.
        String json = gson.toJson(mychannelmodel);
        editor.putString("rsslist", json);

        editor.putInt("maxchannel", maxChannels);
        editor.putInt("totalchannel", totalChannels);

        // commit writes synchronously, so the data is stored before the "save ok" toast appears.
        editor.commit();
    }

    // setup recyclerview...
    private void buildRecyclerView(View myView) {
        mRecyclerView = myView.findViewById(R.id.recycle_channel);
        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);

        // drag and drop and swipe to ...
        RecyclerRowMoveCallback myCallback = new RecyclerRowMoveCallback(mAdapter, getContext());
        // A rebuild detaches the helper of the replaced adapter first.
        if (touchHelper != null) {
            // Without this the old helper would keep handling touches on the same RecyclerView
            // through a callback tied to the replaced adapter.
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(myCallback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        // show view in recycler list
        mRecyclerView.setAdapter(mAdapter);
    }

} // end FrgChannels
