/*
 * Shows the entries of one category, read through XlsxCon, as a searchable list and opens a Menu3
 * for the one tapped. The category string arrives in the arguments under "CatName"; onCreateView
 * reads it before initializeData queries the controller with it and before onViewCreated shows it
 * as the title. Entries are the "PriceA" values of the returned rows, copied into list, which the
 * search watcher filters into fresh PlaylistAdapter instances as Menu1 does. The back key replaces
 * this fragment with a new Menu1 unless the "mycheck" argument asks for one press to be skipped.
 */
package com.pelmelia.pkj.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelmelia.pkj.offline.Adapter.PlaylistAdapter;
import com.pelmelia.pkj.offline.Excel.XlsxCon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class Menu2 extends Fragment {

    // Declaring the objects

    private List<Person> persons;
    private RecyclerView rv;
    public EditText search;
    String category;
    /**
     * Nonzero means the next back release is swallowed without navigating; it is reset to 0 after
     * each back press.
     */
    int ignoreBackKey ;
    private FragmentManager fragmentManager;
    XlsxCon controller;
    /**
     * Rows returned by XlsxCon.getProducts, one map per row; only each row's "PriceA" value is
     * used.
     */
    ArrayList<HashMap<String, String>> myList;
    AssetManager assetManager;
    PlaylistAdapter adapter;
    private Context context;
    private List<String> list = new ArrayList<>();


    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragementone,container,false);

        // Created per view with the activity as context; initializeData below depends on it.
        controller = new XlsxCon(getActivity());

        fragmentManager = getActivity().getSupportFragmentManager();
        rv = view.findViewById(R.id.card_recycler_view);
        search=view.findViewById(R.id.search);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        Bundle mBundle = getArguments();
        // The caller must set arguments containing "CatName"; Menu1's click handler supplies them.
        Log.i("catName- ",mBundle.getString("CatName"));
        // Bundle.getInt returns 0 when "mycheck" is absent, as in the bundles Menu1 builds, so
        // back navigation then works from the first press.
        ignoreBackKey = mBundle.getInt("mycheck");
        category = mBundle.getString("CatName");

        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);
        rv.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), rv ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        Log.i("getphoto",adapter.getItem(position));
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                        // open the chosen song
                        Menu3 fragment = new Menu3();
                        Bundle bundle = new Bundle();
                        // Menu3 receives the displayed entry text under "playName".
                        bundle.putString("playName",adapter.getItem(position));
                        fragment.setArguments(bundle);

                        // The "Menu3" tag is what onResume later looks up in the fragment manager.
                        fragmentTransaction.replace(R.id.content_frame, fragment, "Menu3");

                        fragmentTransaction.commit();


                    }
                    @Override public void onItemLongClick(View view, int position) {
                    }
                })
        );
        addTextListener();
        initializeData();
        initializeAdapter();
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.e("gif--", "fragment back key is clicked");

                    // Example: with mycheck = 1 the first back release only clears the flag and
                    // the second one rebuilds Menu1; with 0 the first one does.
                    if(ignoreBackKey==0) {
                        Log.e("gif--123", "fragment back key is clicked");

                        Menu1 fragment = new Menu1();
                        Bundle bundle = new Bundle();
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                        fragmentTransaction.replace(R.id.content_frame, fragment, "Menu1");

                        fragmentTransaction.commit();
                    }
                    ignoreBackKey = 0;
                    // Back is consumed in both branches, so the activity does not handle it while
                    // this view has focus.
                    return true;



                }
                return false;
            }
        });

        return view;
    }



    public void onBackPressed() {
        Intent setIntent = new Intent(getActivity(),MainActivity.class);
        startActivity(setIntent);
    }

    public void Excel (Context context){
        this.context = context;
    }


    /**
     * Runs after onCreateView, so category has already been read from the arguments when it
     * becomes the title.
     */
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Set title bar
        getActivity().setTitle(category);
    }



    @Override
    public void onResume() {
        super.onResume();

        // A fragment found under the "Menu3" tag has its onStop called directly each time this
        // fragment resumes.
        final Fragment fragment2 = getFragmentManager().findFragmentByTag("Menu3");

        Log.i("fragment", String.valueOf(fragment2));

        if (fragment2 != null) {
            fragment2.onStop();
        }
    }


    //method for searching
    public void addTextListener(){

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {

                // Same case-insensitive substring filter as Menu1, applied to the entries loaded
                // for this category; an empty query matches every entry.
                query = query.toString().toLowerCase();

                final List<String> filteredList = new ArrayList<>();
                Log.i("query",query.toString().toLowerCase());
                for (int i = 0; i < list.size(); i++) {

                    final String text = list.get(i).toLowerCase();

                    if (text.contains(query)) {
                        filteredList.add(list.get(i));
                    }

                }
                adapter = new PlaylistAdapter(filteredList,getActivity());
                rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();  // data set changed
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * Method to add the playlist entries of the category to the array list
     */

    private void initializeData(){
        // Must run after category is read in onCreateView; an empty result leaves list empty and
        // the screen blank.
        myList = controller.getProducts(category);

        // If getProducts returned null, size() throws and the catch only logs it, leaving list
        // empty.
        try {
            Log.i("myList",String.valueOf(myList.size()));
            if (myList.size()!=0){
                Log.i("myList",String.valueOf(myList));
                for (int i =0;i<myList.size();i++){
                    // Rows without a "PriceA" entry add null to list.
                    list.add(myList.get(i).get("PriceA"));
                    Log.i("getmyList",String.valueOf(myList.get(0).get("PriceA")));
                }
            }
        }catch (Exception ex){
            Log.i("datamineonetwo",ex.toString());
        }

    }

    private void initializeAdapter(){
        // Initial adapter over every loaded entry; searches later swap in filtered adapters while
        // list stays intact.
        adapter = new PlaylistAdapter(list,getActivity());
        rv.setAdapter(adapter);
    }

}
