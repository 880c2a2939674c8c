/*
 * Drives a place search screen. Text typed into edtSearch feeds a debounced suggestion request,
 * and a chosen suggestion or the keyboard's search action runs a full search whose results fill a
 * second list. Both requests go through the single callService field, so starting one cancels
 * whichever is still running, and lastTextSearch records the last text sent so the debounce does
 * not re-query it. Tapping a result logs the choice with a fire-and-forget GET, then opens
 * DetailIdentifyFragment with the place serialized as JSON; share and route buttons hand the same
 * data to UtilApp.
 */
package js100.midetec.co.th.js100.Search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenix.geometry.Point;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import js100.midetec.co.th.js100.Incident.DetailIdentifyFragment;
import js100.midetec.co.th.js100.Incident.IdentifyObject;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServiceGet;
import js100.midetec.co.th.js100.Service.CallServiceHttps;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    /**
     * Process-wide MainActivityHolder singleton, used to toggle the shared loading indicator and
     * to reach the map view for the current position.
     */
    private MainActivityHolder holder;

    private EditText edtSearch;
    private ImageView imvDelete;
    private RecyclerView recAutoComplete;
    private ArrayList<SearchResult> listSearchResult;
    private ArrayList<String> listAutoComplete;
    private AutoCompleteAdapter autoCompleteAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Last text sent to either service; the debounce compares against it so text already queried,
     * including text set from a tapped suggestion, is not sent again.
     */
    private String lastTextSearch = "";
    /**
     * -1 marks "no position yet"; search reads the map position only while either coordinate still
     * holds this value.
     */
    private double lastLat = -1;
    private double lastLon = -1;

    /**
     * Shared by autoComplete and search, so a new request of either kind cancels a still-running
     * one of the other kind too.
     */
    private CallServiceHttps callService = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; it carries only the delayed suggestion lookups.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        edtSearch = view.findViewById(R.id.edtSearch);
        imvDelete = view.findViewById(R.id.imvDelete);
        View btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which resets the loading
                // indicator; the icon is hidden here as well.
                edtSearch.setText("");
                imvDelete.setVisibility(View.GONE);
            }
        });


        listSearchResult = new ArrayList<>();
        holder = MainActivityHolder.getInstance();

        // The adapter keeps this same list, so search results are shown by editing
        // listSearchResult and then notifying the adapter.
        searchResultAdapter = new SearchResultAdapter(requireContext(), listSearchResult);
        RecyclerView recSearchResult = view.findViewById(R.id.recSearchResult);
        recSearchResult.setLayoutManager(new LinearLayoutManager(requireContext()));
        recSearchResult.setAdapter(searchResultAdapter);
        recSearchResult.setItemAnimator(new DefaultItemAnimator());
        recSearchResult.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        recSearchResult.setLayoutManager(new LinearLayoutManager(requireContext()));

        listAutoComplete = new ArrayList<>();
        autoCompleteAdapter = new AutoCompleteAdapter(requireContext(), listAutoComplete);
        recAutoComplete = view.findViewById(R.id.recAutoComplete);
        recAutoComplete.setVisibility(View.GONE);
        recAutoComplete.setAdapter(autoCompleteAdapter);
        recAutoComplete.setItemAnimator(new DefaultItemAnimator());
        recAutoComplete.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        recAutoComplete.setLayoutManager(new LinearLayoutManager(requireContext()));
        autoCompleteAdapter.addItemClickListener(new AutoCompleteAdapter.onItemClickListener() {
            @Override
            public void onClick(int position, String itemText) {
                // Empties the suggestion rows before setText below, whose change event would
                // otherwise leave them showing while the search runs.
                listAutoComplete.clear();
                autoCompleteAdapter.notifyDataSetChanged();
                edtSearch.setText(itemText);
                // search stores itemText in lastTextSearch, so the debounce posted by the setText
                // above finds nothing new and sends no extra suggestion request.
                search(itemText);
            }
        });

        searchResultAdapter.addItemClickListener(new SearchResultAdapter.onItemClickListener() {
            @Override
            public void onShare(int position, SearchResult itemText) {
                // Share uses the location text for both name and address, while a row tap below
                // uses getDisplay for the name.
                String lan = UtilLang.getSaveLang(requireContext());
                IdentifyObject identifyObject = new IdentifyObject();
                identifyObject.setName(itemText.getDisplayloc(lan));
                identifyObject.setAddress(itemText.getDisplayloc(lan));
                identifyObject.setCatcode(itemText.getCatcode());
                // Double.parseDouble throws if the distance string is null or not numeric, and
                // that exception is not caught here.
                identifyObject.setDistance(Double.parseDouble(itemText.getDistance()));
                identifyObject.setLatitude(itemText.getLat());
                identifyObject.setLongitude(itemText.getLon());
                identifyObject.setPhonenumber(itemText.getPhonenumber());
                UtilApp.share(requireActivity(), identifyObject);
                hideKeyboard();
            }

            @Override
            public void onRoute(int position, SearchResult itemText) {
                String lan = UtilLang.getSaveLang(requireContext());
                IdentifyObject identifyObject = new IdentifyObject();
                identifyObject.setName(itemText.getDisplayloc(lan));
                identifyObject.setAddress(itemText.getDisplayloc(lan));
                identifyObject.setCatcode(itemText.getCatcode());
                identifyObject.setDistance(Double.parseDouble(itemText.getDistance()));
                identifyObject.setLatitude(itemText.getLat());
                identifyObject.setLongitude(itemText.getLon());
                identifyObject.setPhonenumber(itemText.getPhonenumber());
                UtilApp.route(requireActivity(), identifyObject);
                hideKeyboard();
            }

            @Override
            public void onClick(int position, SearchResult itemText) {
                try {
                    // Logs which result was picked for the search text, with the text fields
                    // URL-encoded in UTF-8 and the display location taken in the three-letter
                    // language code from getSaveLang3.
                    String reportUrl = String.format(Service.REPORT_SEARCH,
                            URLEncoder.encode(edtSearch.getText().toString(), "UTF-8"),
                            URLEncoder.encode(itemText.getNostraid(), "UTF-8"),
                            URLEncoder.encode(itemText.getDisplayloc(UtilLang.getSaveLang3(requireContext())), "UTF-8"),
                            itemText.getLat(),
                            itemText.getLon()
                    );

                    // Both callbacks are empty, so the outcome of the log call has no effect on
                    // the screen; an encoding failure only skips the log and the detail screen
                    // still opens.
                    CallServiceGet callServiceGet = new CallServiceGet(new CallServiceGet.CallServiceListener() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(String error) {

                        }
                    }, "");
                    callServiceGet.execute(reportUrl);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String lan = UtilLang.getSaveLang(requireContext());
                IdentifyObject identifyObject = new IdentifyObject();
                identifyObject.setName(itemText.getDisplay(lan));
                identifyObject.setAddress(itemText.getDisplayloc(lan));
                identifyObject.setCatcode(itemText.getCatcode());
                identifyObject.setDistance(Double.parseDouble(itemText.getDistance()));
                identifyObject.setLatitude(itemText.getLat());
                identifyObject.setLongitude(itemText.getLon());
                identifyObject.setPhonenumber(itemText.getPhonenumber());

                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The detail screen gets the place as a Gson JSON string under the
                // "IDENTIFY_OBJECT" argument key.
                bundle.putString("IDENTIFY_OBJECT", gson.toJson(identifyObject));

                DetailIdentifyFragment detailIdentifyFragment = new DetailIdentifyFragment();
                detailIdentifyFragment.setArguments(bundle);
                // Added to the back stack, so pressing back leaves the detail screen and returns
                // to this search screen.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lly_main_content, detailIdentifyFragment)
                        .addToBackStack(DetailIdentifyFragment.class.getName())
                        .commit();

                hideKeyboard();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit hides the loading indicator, even while a search request is still
                // running.
                holder.loading(View.GONE);
                if (editable.length() > 0) {
                    imvDelete.setVisibility(View.VISIBLE);
                    // Suggestions are requested only for three or more characters; shorter
                    // non-empty text clears and hides the suggestion list.
                    if(editable.length() >= 3){
                        final String typedText = edtSearch.getText().toString();

                        // Only query once the text has stayed unchanged for a second
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String currentText = edtSearch.getText().toString();
                                // Runs only if the text is unchanged a second later and differs
                                // from lastTextSearch, ignoring case. Example: typing "ban" then
                                // "bang" within a second posts two checks; the first sees "bang"
                                // against "ban" and skips, and the second requests "bang".
                                // Comparing with lastTextSearch also stops a repeat request after
                                // a suggestion is picked.
                                if(typedText.equalsIgnoreCase(currentText) && !currentText.equalsIgnoreCase(lastTextSearch)) {
                                    autoComplete(typedText);
                                }
                            }
                        }, 1000);

                    } else {
                        listAutoComplete.clear();
                        autoCompleteAdapter.notifyDataSetChanged();
                        recAutoComplete.setVisibility(View.GONE);
                    }
                } else {
                    imvDelete.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a full search; other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString());
                    hideKeyboard();
                }
                // Returning false leaves the event unconsumed, so the keyboard's own handling of
                // the action still runs.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requestFocus returns whether focus was taken; the keyboard is shown only then.
        boolean isFocused = edtSearch.requestFocus();
        if(isFocused){
            showKeyboard();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onStop() {
        // Hidden before super.onStop so the keyboard does not stay open over the next screen.
        hideKeyboard();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops every pending debounce check so none runs against edtSearch or requireContext
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    private void autoComplete(String text){
        // Set before the request goes out, so a debounce check firing while it is in flight for
        // the same text does not send it twice.
        lastTextSearch = text;
        JSONObject param = new JSONObject();
        try {
            param.put("keyword", text);
            // Asks the service for at most five suggestion names.
            param.put("numreturn", 5);

            // Cancels only a task still running; a finished or pending one is replaced without
            // being touched.
            if(callService != null
                    && callService.getStatus() == AsyncTask.Status.RUNNING) {
                callService.cancel(true);
            }

            callService = new CallServiceHttps(
                    requireContext(),
                    new CallServicePostListener() {
                        @Override
                        public void onSuccess(JSONObject _response, int _responseCode, String _errorMessage) {
                            // An empty error message means success; the names array replaces the
                            // suggestions, old search results are cleared and the suggestion list
                            // is shown.
                            if (_errorMessage.length() == 0) {
                                listAutoComplete.clear();
                                try {
                                    JSONArray array = _response.getJSONArray("names");
                                    for(int i=0; i<array.length(); i++){
                                        String item = array.getString(i);
                                        listAutoComplete.add(item);
                                    }
                                    autoCompleteAdapter.notifyDataSetChanged();
                                    listSearchResult.clear();
                                    searchResultAdapter.notifyDataSetChanged();
                                    recAutoComplete.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(JSONObject _response, int _errorCode, String _errorMessage) {
                        }

                        @Override
                        public void onNetworkError() {
                        }
                    }, param);
            callService.execute(Service.AUTO_SEARCH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void search(String text) {
        // Recorded so the debounce check posted by setting this text does not also send a
        // suggestion request.
        lastTextSearch = text;
        recAutoComplete.setVisibility(View.GONE);
        hideKeyboard();

        holder.loading(View.VISIBLE);
        JSONObject param = new JSONObject();
        try {
            param.put("keyword", text);
            // The map position is read only while either coordinate is still -1, so once a
            // position is stored later searches reuse it; if it can't be read, "-1.0" is sent for
            // each coordinate.
            if(lastLat == -1 || lastLon == -1){
                tryGetLastLocation();
            }
            // The coordinates are sent as strings, built by string concatenation of the doubles.
            param.put("lat", "" + lastLat);
            param.put("lon", "" + lastLon);

            if(callService != null
                && callService.getStatus() == AsyncTask.Status.RUNNING) {
                callService.cancel(true);
            }

            callService = new CallServiceHttps(
                    requireContext(),
                    new CallServicePostListener() {
                        @Override
                        public void onSuccess(JSONObject _response, int _responseCode, String _errorMessage) {
                            // Starts empty, so a non-empty error message, a missing "pois" key, an
                            // empty payload or a parse failure all leave the result list cleared
                            // rather than keeping old rows.
                            ArrayList<SearchResult> list = new ArrayList<>();
                            try {
                                if (_errorMessage.length() == 0) {
                                    String poiString = _response.getString("pois");
                                    // The "pois" value is gzip-compressed text; once decompressed
                                    // it is parsed as a JSON array of SearchResult.
                                    poiString = UtilApp.deCompressGZipText(poiString);
                                    if(poiString.length() > 0) {
                                        Gson gson = new Gson();
                                        list = gson.fromJson(poiString, new TypeToken<ArrayList<SearchResult>>() {}.getType());
                                    }
                                }
                            } catch (IOException | JSONException e) {
                            }

                            // Reached on every success path, parsed or not, so the loading
                            // indicator is always hidden after a reply.
                            holder.loading(View.GONE);
                            listSearchResult.clear();
                            listSearchResult.addAll(list);
                            searchResultAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(JSONObject _response, int _errorCode, String _errorMessage) {
                            // On a service or network error only the indicator is hidden, and the
                            // previous results stay on screen.
                            holder.loading(View.GONE);
                        }

                        @Override
                        public void onNetworkError() {
                            holder.loading(View.GONE);
                        }
                    }, param);
            callService.execute(Service.SEARCH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void tryGetLastLocation() {
        // Same singleton as the holder field, read through a local of the same name.
        MainActivityHolder holder = MainActivityHolder.getInstance();
        if(holder.mMapView != null){
            Point point = null;
            try {
                // Any exception in this call chain, such as a missing location, is caught and
                // leaves point null, so the stored coordinates stay as they were.
                point = holder.mMapView.getLocationDisplay().getLocation().getValue().getPosition();
            }
            catch(Exception e){

            }
            if(point != null){
                // In this point type Y is latitude and X is longitude.
                lastLat = point.getY();
                lastLon = point.getX();
            }
        }
    }

}
