/*
 * Supplies fixed in-code content: arrays of service labels and person names, and a chat history
 * list of TempChatModel entries with drawable images.
 */
package com.gardatec.provider.util;

import com.gardatec.provider.R;
import com.gardatec.provider.models.chatHistory.TempChatModel;

import java.util.ArrayList;

public class TempData {
    /**
     * Public, static and not final, so any caller can swap or edit entries that all other readers
     * then see.
     */
    public static String[] services = {"Home Cleaning", "Car Repairing", "Hair Cutting", "AC Repairing"};
    public static String[] dummyName = {"Jordan K. Sample", "Quinn L. Example", "Reese M. Demo", "Sage N. Tester"};

    /**
     * Builds a new ArrayList on each call, so callers can sort or remove items without changing
     * later results.
     */
    public static ArrayList<TempChatModel> getChatHistoryList() {

        ArrayList<TempChatModel> list = new ArrayList<>();
        // Time labels are display strings such as "04:50 pm" or "Yesterday"; list order comes only
        // from insertion.
        list.add(new TempChatModel(R.drawable.tmp5, "Avery Sample", "Hi, dear friend", "04:50 pm", 2));
        list.add(new TempChatModel(R.drawable.tmp1, "Blake Example", "How can i help you?", "02:42 pm", 3));
        list.add(new TempChatModel(R.drawable.tmp7, "Cameron Demo", "i want to extra package service", "1:12 pm", 0));
        list.add(new TempChatModel(R.drawable.tmp2, "Dana Tester", "Agree to reach your location", "11:00 am", 1));
        list.add(new TempChatModel(R.drawable.main_ic_user, "Emery Placeholder", "Wonderful service", "10:51 am", 0));

        list.add(new TempChatModel(R.drawable.tmp3, "Finley Sample", "Anywhere but not there", "Yesterday", 0));
        list.add(new TempChatModel(R.drawable.tmp6, "Gray Example", "call for more info", "Yesterday", 0));
        list.add(new TempChatModel(R.drawable.tmp9, "Harper Demo", "See you later", "Yesterday", 0));
        list.add(new TempChatModel(R.drawable.tmp8, "Indigo Tester", "i don't know", "24 fab", 0));
        return list;
    }
}
