/*
 * Shows a searchable list of fixed category labels and opens a Menu2 for the one tapped.
 * onCreateView inflates the layout and wires the item-click and back-key listeners. It then
 * registers the search watcher, fills list with the labels and sets a CategoryAdapter on it.
 * Typing in the search field swaps in an adapter built from a filtered copy of list, so the
 * adapter field always holds what the RecyclerView is showing, and the click handler reads
 * positions from it. The tapped label is handed to Menu2 under "CatName", and the back key sends
 * the user to the home screen instead of popping a fragment.
 */
package com.pelmelia.pkj.offline;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.pelmelia.pkj.offline.Adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass
 */

public class Menu1 extends Fragment {
    private List<Person> persons;
    private RecyclerView rv;
    // Declaring the objects
    private List<String> list = new ArrayList<String>();
    /**
     * Replaced on every search keystroke; the click listener reads from this field, so a tapped
     * position always maps into the list currently on screen rather than into the full list.
     */
    CategoryAdapter adapter;
    public EditText search;
    private FragmentManager fragmentManager;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState){

            View view=inflater.inflate(R.layout.fragementone,container,false);
            // Taken from the hosting activity so the replace calls act on the activity's
            // R.id.content_frame container, where Menu2 takes this fragment's place.
            fragmentManager = getActivity().getSupportFragmentManager();
            rv = view.findViewById(R.id.card_recycler_view);
            search=view.findViewById(R.id.search);
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            rv.setLayoutManager(llm);
            rv.setHasFixedSize(true);
            rv.addOnItemTouchListener(
                    new RecyclerItemClickListener(getContext(), rv ,new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {
                            Log.i("getphoto",adapter.getItem(position));
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                            // open the song list of the chosen category
                            Menu2 fragment = new Menu2();
                            Bundle bundle = new Bundle();
                            // The full label, e.g. "79. Masa Prapaskah", travels unchanged; Menu2
                            // passes this exact string to XlsxCon.getProducts and shows it as its
                            // title.
                            bundle.putString("CatName",adapter.getItem(position));
                            fragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.content_frame, fragment, "Menu2");

                            // No addToBackStack call, so the fragment back stack does not hold
                            // this screen; Menu2 returns here by building a fresh Menu1 in its own
                            // back-key handler.
                            fragmentTransaction.commit();

                        }
                        @Override public void onItemLongClick(View view, int position) {
                        }
                    })
            );
            // The watcher reads list only when text changes, so registering it before
            // initializeData is harmless; initializeAdapter must follow initializeData so the
            // first adapter is built from the filled list.
            addTextListener();

            initializeData();
            initializeAdapter();

            view.setFocusableInTouchMode(true);
            // The root view must be focusable and hold focus to receive the key events handled
            // below.
            view.requestFocus();

            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("KeyPress", "keyCode: " + keyCode);
                    // Only ACTION_UP is handled, so one press starts the home intent once.
                    if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        // Back on this first screen opens the home screen, putting the app in the
                        // background rather than leaving this fragment.
                        Intent i= new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        return true;
                    }
                    // Other keys, and the ACTION_DOWN half of back, are left unhandled so default
                    // processing still receives them.
                    return false;
                }
            });
        return view;
    }

        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Set title bar
            getActivity().setTitle("Pelengkap Kidung Jemaat (PKJ)");
        }

        //method for searching
        public void addTextListener(){

            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence query, int start, int before, int count) {

                    // The query and each label are lowercased so matching ignores case; an empty
                    // query is contained in every label and restores the full list. For example
                    // "natal" matches "60-75. Masa Adven, Masa Natal dan Epifania".
                    query = query.toString().toLowerCase();

                    final List<String> filteredList = new ArrayList<>();
                    Log.i("query",query.toString().toLowerCase());
                    for (int i = 0; i < list.size(); i++) {

                        final String text = list.get(i).toLowerCase();

                        if (text.contains(query)) {
                            // The label is kept in its original case, so both the display and the
                            // CatName passed on keep their exact text.
                            filteredList.add(list.get(i));

                        }

                    }
                    // A new adapter is set on each change instead of updating the old one; list
                    // itself is never altered and stays the source for the next filter.
                    adapter = new CategoryAdapter(filteredList,getActivity());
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
         * Method to add the category names to the array list
         */
        private void initializeData(){
            // Each label is a number range followed by a section title; these strings are what is
            // shown, what is searched and what Menu2 receives as its category.
            list.add("1-36. Puji-pujian dan Pembukaan Ibadah");
            list.add("37-51. Pengakuan Pengampunan Dosa, Kyrie dan Gloria");
            list.add("52-53. Pembacaan Alkitab");
            list.add("54-58. Penciptaan dan Pemeliharaan");
            list.add("59. Perjanjian Lama");
            list.add("60-75. Masa Adven, Masa Natal dan Epifania");
            list.add("76-78. Kisah Pelayanan Yesus");
            list.add("79. Masa Prapaskah");
            list.add("80-85. Sengsara Yesus dan Jumat Agung");
            list.add("86-91. Kebangkitan Yesus dan Masa Paskah");
            list.add("92-101. Hari Kenaikan, Pentakosta dan Hari Trinitatis");
            list.add("102-114. Gereja, Kerajaan Allah dan Kehidupan Sorgawi");
            list.add("115-116. Akhir Zaman dan Penggenapan ");
            list.add("117-144. Pernyataan Keyakinan Iman");
            list.add("145-150. Pengucapan Syukur dan Persembahan");
            list.add("151-159. Baptisan, Sidi, Perjamuan Kudus & Pernikahan");
            list.add("160-166. Pemakaman dan Penghiburan ");
            list.add("167-170. Pagi dan Siang");
            list.add("171-174. Petang dan Malam");
            list.add("175-176. Bangsa dan Negara");
            list.add("177-185. Pengutusan");
            list.add("186. Berkat");
            list.add("187-192. Panggilan Juruselamat");
            list.add("193-202. Penyerahan Diri");
            list.add("203-212. Kebesaran Rahmat Tuhan");
            list.add("213-224. Sukacita dalam Tuhan");
            list.add("225-250. Hidup Bersama Tuhan");
            list.add("251-263. Tuntunan Tuhan");
            list.add("264-283. Tanggung Jawab Pengikut Kristus ");
            list.add("284-285. Kemenangan dalam Perjuangan");
            list.add("286-289. Keluarga dan Persekutuan");
            list.add("290-291. Doa Setiap Waktu");
            list.add("292-296. Haleluya, Amin dan Lain-lain");
            list.add("297-307. Taize");

        }
        private void initializeAdapter(){
            // Initial adapter over the full list; later searches replace it with filtered
            // adapters.
            adapter = new CategoryAdapter(list,getActivity());
            rv.setAdapter(adapter);
        }
}
