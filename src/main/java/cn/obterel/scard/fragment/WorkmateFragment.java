/*
 * Shows the colleague list with a pinyin letter index and a name search. initViews runs once, on
 * first inflation: it sets up the adapter, requests the list with WorkmateLoadResponseHandler, and
 * wires the search watcher and the touch listener. loadData sorts the workmates, inserts letter
 * header rows and fills both the contact list and the A–Z side index. A search rebuilds the
 * adapter from matching workmates under a header row, and refreshList brings the full list back.
 * Helper classes in this package share workmates, the adapter and the handler through
 * package-private members.
 */
package cn.obterel.scard.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.LinkmanChatAdapter;
import cn.obterel.scard.adapter.SimpleSelectChatAdapter;
import cn.obterel.scard.meta.LinkListVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ContactComparator;
import cn.obterel.scard.util.PinyinHelper;
import cn.obterel.scard.widget.IndexableListView;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({ "ClickableViewAccessibility", "DefaultLocale" })
public class WorkmateFragment extends Fragment implements View.OnTouchListener {
    /** fragment的view */
    private View rootView = null;
    // Created in initViews, so it is null until the view is first inflated.
    private LinkmanChatAdapter linkmanAdapter;
    private SimpleSelectChatAdapter selectChatAdapter;
    private InputMethodManager inputMethodManager;
    private EditText searchEdit;
    TextView cancelEdit;

    /** 可索引能列表 */
    @Bind(R.id.fragment_workmatelist)
    IndexableListView mWorkmatelist;

    @Bind(R.id.fragment_workmate_hint_img)
    TextView mHintimg;

    @Bind(R.id.fragment_workmate_load)
    TextView WorkMateLoad;

    /** 处理列表里最后一个姓名的首字母 */
    private String lastInitial = " ";

    // A reused buffer for search hits. It is cleared at the start of each search and then copied
    // into the adapter.
    private ArrayList<LinkListVO> searchResults = new ArrayList<>();

    // Package-private so helper classes in this package can fill and read it. After loadData it
    // also holds the letter header rows.
    ArrayList<LinkListVO> workmates = new ArrayList<LinkListVO>();

    // Built with this fragment and passed to both adapters, and the cancel click also posts to it.
    Handler handler = new WorkmateHandler(this);

    /**
     * 创建view
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        // On a reused view, detach it from its old parent before returning it again, since a view
        // can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again points the @Bind fields at the reused view.
            ButterKnife.bind(this, rootView);

        }
        else {
            // Inflated with no parent; the container attaches it when the view is returned.
            rootView = inflater.inflate(R.layout.fragment_workmate, null);
            searchEdit = (EditText) rootView.findViewById(R.id.seartch_people);
            cancelEdit = (TextView) rootView.findViewById(R.id.cancel_edit);
            ButterKnife.bind(this, rootView);
            // initViews runs only here, so the request and listeners are set up once per fragment
            // instance, not each time the view is recreated.
            initViews();

        }
        return rootView;
    }

    // Matches names by plain, case-sensitive substring. Each hit gets the query length and the
    // match position, so "明" in "李明" gives size 1, index 1. These marks are set on the LinkListVO
    // itself, so they stay on workmates until refreshList clears isSeartch.
    protected void searchWorkmates(String charString)
    {
        searchResults.clear();
        for (int i = 0; i < workmates.size(); i++)
        {
            if (workmates.get(i) != null && workmates.get(i).getName() != null
                    && workmates.get(i).getName().indexOf(charString) != -1)
            {
                LinkListVO info = workmates.get(i);
                info.setSize(charString.length());
                info.setIsSeartch(true);
                info.setIndex(workmates.get(i).getName().indexOf(charString));
                searchResults.add(info);
            }
        }

        // The header row goes in at position 0 after matching, so it stays on top even when there
        // are no hits.
        searchResults.add(0, new LinkListVO("同事", false));
        // The adapter is cleared and refilled, not swapped, so the list view keeps the same
        // adapter.
        linkmanAdapter.clear();
        linkmanAdapter.addAll(searchResults);
        linkmanAdapter.notifyDataSetChanged();
    }

    protected void resetSearch()
    {
        // Does nothing until cancelEdit is found on first inflation. Clearing the text below also
        // fires the search watcher.
        if (cancelEdit != null)
        {
            hideSoftInput();
            cancelEdit.setVisibility(View.GONE);
            searchEdit.setText("");

        }
    }

    protected void showCancel()
    {
        if (cancelEdit != null)
            cancelEdit.setVisibility(View.VISIBLE);
    }

    protected void loadWorkmates()
    {
        // Starts a WorkmateDelayThread for this fragment and returns at once.
        new WorkmateDelayThread(this).start();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public void loadData()
    {
        // The first sort orders the contacts. The second sort places the header rows that
        // buildIndexLetters appended among them, by ContactComparator's order.
        Collections.sort(workmates, new ContactComparator());
        buildIndexLetters();
        Collections.sort(workmates, new ContactComparator());
        // addAll appends to the adapter without clearing it first.
        linkmanAdapter.addAll(workmates);
        mWorkmatelist.setAdapter(
                linkmanAdapter);

        // The side index lists A to Z and then #, 27 entries in all, one row each in
        // SimpleSelectChatAdapter.
        String[] alphabetIndexChar = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
                "Z", "#" };

        ArrayList<String> indexList = new ArrayList<String>();
        for (int i = 0; i < alphabetIndexChar.length; i++)
        {
            indexList.add(alphabetIndexChar[i]);
        }

        selectChatAdapter = new SimpleSelectChatAdapter(getActivity(),
                handler);
        selectChatAdapter.addAll(indexList);
        ((ListView) rootView.findViewById(R.id.fragment_workmatelist_select)).setAdapter(selectChatAdapter);

    }

    /** 按拼音首字母向列表插入分组字母 */
    @SuppressLint("DefaultLocale")
    private void buildIndexLetters()
    {
        // Walks the list and appends a header row each time a name's first pinyin letter differs,
        // ignoring case, from the last one seen. lastInitial starts as a space, so the first named
        // entry always gets a header. Pinyin names "li", "liu", "wang" add L and W. lastInitial is
        // a field, so it carries over to a later call.
        for (int i = 0; i < workmates.size(); i++)
        {

            if (workmates.get(i).getName() != null)
            {

                String pinyinName = PinyinHelper.getPinyin(workmates
                        .get(i).getName());
                String nameIndexLetter = "" + pinyinName.charAt(0);
                String lastIndexLetter = "" + lastInitial.charAt(0);

                if (!lastIndexLetter.toUpperCase().equals(
                        nameIndexLetter.toUpperCase()))
                {
                    workmates.add(
                            new LinkListVO(("" + pinyinName.charAt(0)).toUpperCase(), false));
                    // The whole pinyin is stored, but only its first character is compared for the
                    // next name.
                    lastInitial = pinyinName;
                }
            }
        }
    }

    @SuppressLint({ "NewApi", "ClickableViewAccessibility" })
    private void initViews()
    {
        linkmanAdapter = new LinkmanChatAdapter(getActivity(), handler);
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard hidden when the window opens, even with searchEdit on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Touches on the list go to onTouch below.
        mWorkmatelist.setOnTouchListener(this);
        // A request with no parameters; the reply handler gets this fragment so it can fill the
        // list.
        ApiClient.request("adress/teacher", null, new WorkmateLoadResponseHandler(
                this));

        mWorkmatelist.setFastScrollEnabled(true);
        searchEdit.addTextChangedListener(new WorkmateSearchWatcher(this));
    }

    /** Shows the touched letter big and jumps the list to its section. */
    final void update(Object obj)
    {
        showHint(obj);
        // Maps the letter to a section by its place in "#ABCDEFGHIJKLMNOPQRSTUVWXYZ": "#" is 0,
        // "A" is 1, "C" is 3. The adapter turns that section into the list position to jump to.
        mWorkmatelist.setSelection(linkmanAdapter.getPositionForSection("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(obj.toString())));
    }

    private void showHint(Object obj)
    {
        mHintimg.setText(obj.toString());
        mHintimg.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancel_edit)
    void click(View v)
    {
        // The click is not handled here; it is posted to the handler as a message, so
        // WorkmateHandler runs it.
        handler.sendEmptyMessage(489335);
    }

    final void hideSoftInput()
    {
        // Skipped when the window's input mode is already SOFT_INPUT_STATE_HIDDEN or nothing has
        // focus, because hiding needs the focused view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Down and move hide the keyboard, and up does nothing. Returning false leaves the event
        // to the list, so scrolling and clicks still work.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            hideSoftInput();

        else if (event.getAction() == MotionEvent.ACTION_UP)
            ;

        else if (event.getAction() == MotionEvent.ACTION_DOWN)
            hideSoftInput();

        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Hides the keyboard when the fragment leaves the foreground.
        hideSoftInput();
    }

    final void refreshList()
    {
        // Clears the search marks on every workmate and shows the whole list again. The same
        // objects are set back, so only the flag changes.
        linkmanAdapter.clear();
        for (int i = 0; i < workmates.size(); i++)
        {
            LinkListVO changeInfo = workmates.get(i);
            changeInfo.setIsSeartch(false);
            workmates.set(i, changeInfo);

        }
        linkmanAdapter.addAll(workmates);
        linkmanAdapter.notifyDataSetChanged();
    }
}
