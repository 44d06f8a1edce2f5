/*
 * Runs a chat screen where each message the user sends shows at once and gets a canned reply 7 to
 * 10 seconds later. onCreate fills the header from the "name" and "pos" intent extras, binds a
 * ChatAdapter over an empty list, and wires the send button to new_send. new_send picks the reply
 * in three stages: a whole-message match against userMsgArray, then a per-word match, then a
 * random pick from autoRandomResponse. The chosen text passes through the autoResponse field,
 * which must be empty at the start of each send. displayMessage is the one path that appends rows
 * to the list and scrolls to the newest.
 */
package com.im.arabetyy;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ChatActivity extends AppCompatActivity {
    /**
     * Nine header images, chosen by the "pos" extra in onCreate, so that extra must be 0 to 8.
     */
    public static int[] personImgs = {R.drawable.one, R.drawable.two, R.drawable.three,
            R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight,
            R.drawable.nine};
    private ChatAdapter adapter;
    private EditText chatEt;
    private ListView messagesContainer;
    private Button sendBtn;
    int x = 0;
    /**
     * Holds the reply while new_send works it out; each stage runs only while this is still empty.
     */
    String autoResponse = "";
    /**
     * Triggers paired by index with autoResponseArray: a match at index i replies with
     * autoResponseArray[i]. Both arrays hold 47 entries, and they must stay the same length, or a
     * match past the end of the replies would throw ArrayIndexOutOfBoundsException. On duplicate
     * triggers the lower index wins, since every search stops at its first hit.
     */
    String[] userMsgArray={
            "how are u",
            "fuck",
            "كيفك",
            "اشتقتلك",
            "اخبارك",
            "بحبك",
            "منيح",
            "اسمع",
            "بدك",
            "بدك اشي",
            "عامل",
            "مين انت",
            "اه",
            "ولا اشي",
            "ايش في",
            "مجنون",
            "مجنونة",
            "خرا",
            "khara 3alek",
            "زفت",
            "وينك",
            "وينك انت",
            "وينك انتي",
            "وين",
            "مرحبا",
            "اهلا",
            "ازيك",
            "كويس",
            "شلونك",

            //english msg
            "how are u",
            "how you do",
            "how are you",
            "whats up",
            "what's up",
            "what is up",
            "miss you",
            "like you",
            "love you",
            "yeh",
            "yes",
            "ops",
            "just",
            "oh",
            "dear",
            "my", "me",
            "thank"};

    /**
     * Replies in the same order as userMsgArray, one per trigger.
     */
    String[] autoResponseArray={
            "ماشي الحال",
            "fuck u baby",
            "منيحة",
            "وأنا كمان",
            "تمام ماشي الحال",
            "وأنا بحبك",
            "ان شالله على طول",
            "بسمعك",
            "سلامتك",
            "سلامتك",
            "حابة أسمعك",
            "عامل حالك مو عارفني؟",
            "شو اه ",
            "مبلى في اشي",
            "انت قول",
            "لإني بعرفك",
            "لإني بعرفك",
            "عليك  :)",
            "shokran ",
            "كلك زوق",
            "بكل مكان",
            "بكل مكان",
            "بكل مكان",
            "بكل مكان",
            "أهلا",
            "اهلا فيك",
            "كويسة وانت ؟",
            "على طول",
            "منيحة",

            //english reply
            "good and you ?",
            "fine thanx XD",
            "good",
            "nothing",
            "feel good",
            "very good, thank you",
            "miss you too",
            "like you too",
            "love you too",
            "yeh what",
            "yes what",
            "why is that",
            "mmm take your time",
            "very nice",
            "tell me more",
            "you are mine",
            "i'm for you",
            "kisses :****"};

    /**
     * Fallback pool used only when no trigger matched; each entry is equally likely.
     */
    String[] autoRandomResponse={
            "اهلا",
            "welcome",
            "أهلا فيك",
            "You are welcome",
            "تفضل حابب نتعرف؟",
            "nice to meet you",
            "عفواً مين",
            "who is there",
            "تفضل",
            "اهلا اهلا",
            "بتعرفني من ئبل؟",
            "do you know me",
            "عجبتك صورتي؟",
            "did you like my photo?",
            "بليز سواني",
            "wait a moments please",
            "ايه",
            "yeh",
            "كيفك انت",
            "how are you?",
            "من وين؟",
            "where are you from",
            "ئديه عمرك",
            "how old are you ?",
            "انا عمري 24",
            "i'm 24",
            "بحب الموسيقى",
            "i like music",
            "مين بتحب من المغنيين",
            "بليز استنى شوي",
            "\u0647\u0647\u0647\u0647\u0647\u0647 :*",
            "heheheh ",
            "hohoho LOL",
            "XD LOL",
            "بدك شي؟",
            "do you want anything",
            "i going to go",
            "رح اروح",
            "سلام",
            "bye",
            "بستي نعسانة",
            "my cat is sleepy",
            "الجو برد",
            "it's cold",
            "i feel it's cold",
            "i need hot",
            "cooool",
            "بردانة",
            "نعسانة",
            "sleepy",
            "تصبح على خير",
            "have a nice day",
            "حاكيني بكرا",
            "talk with me tomorrow ",
            "ما تصدق",
            "don't believe ",
            "لازم تصدقني",
            "مو عارفة شو بدي احكيلك",
            "بتعرفني ؟",
            "do you know me?",
            "كيف ضفتني",
            "how did you see me ?",
            "\u0647\u0647\u0647\u0647\u0647",
            "رح اعتبر حالي ما قرأت الرسالة",
            "\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647\u0647",
            "في شي؟",
            "is there anything?",
            "مالك انت ؟",
            "انبته ع حالك طيب",
            "take care",
            "tc",
            "دير بالك على حالك",
            "هيني هون",
            "i'm here",
            "سلملي ع يلي وراك",
            "مالك هيك",
            "حاب اسمعك صراحة",
            "مش رح ارد",
            "جد؟",
            "\u0647\u0647\u0647\u0647\u0647\u0647\u0647 طيب اهدا شوي",
            "ليش هيك لونك",
            "كمل",
            "are you sure?",
            "حابب نحكي؟",
            "\u0647\u0647\u0647\u0647\u0647\u0647",
            "بتحاول تضحكني",
            "ضحكتني",
            "بليز ليه هيك بتحكي",
            "ما بعرف",
            "i don't know?",
            "شو بيخطرلك",
            "what's on your mind",
            "ما بدي احكي",
            "روح شوف غيري",
            "شوف غيري",
            "متأكد؟",
            "له له",
            ":(", "زعلتني",
            "you make me sad",
            "الواحد مو نائصه",
            "ليه ؟ عشان تحكي لصحابك؟",
            "بتعطيني وعد؟",
            "تسلملي",
            "احلف",
            "احكي والله",
            "مين دلك عليي",
            "مين حكالك اسمي",
            "ليه",
            "هئا",
            "\u0647\u0634\u0634\u0634",
            "انا حئيئية؟",
            "بتعرف انو انا دايماً اون لاين",
            "دايماً بتقدر تحكي معي",
            "ما رح احكي لأ على شي",
            "رح اتطور مع الوقت",
            "حابب تتفاجئ",
            "رح تتفاجئ",
            "...",
            "اوفت",
            "ooh",
            "خد نفس",
            "take a breath",
            "ما تروح",
            "don't go",
            "خليك",
            "stay here",
            "خليك ما تروح",
            "غير اسمك",
            "change your name first",
            "بليز اختار اسم تاني",
            "احكي لصاحبك عني",
            "take me to your friend",
            "احكي مع سوسن",
            "talk with onether girl",
            "مين معي",
            "how is there",
            "ما بئدر احكيلك",
            "i can't speak"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_chat);

        getSupportActionBar().hide();
        String name = "";
        // Without a "name" extra the header shows an empty name.
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }

        TextView nameTv = findViewById(R.id.nameTv);
        nameTv.setText(name);
        // Defaults to 0, the first image, when no "pos" extra is given.
        int img = getIntent().getIntExtra("pos", 0);
        ImageView ico = findViewById(R.id.icoimg);
        ico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), personImgs[img], null));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });
        messagesContainer = findViewById(R.id.messagesContainer);
        chatEt = findViewById(R.id.chatEt);
        sendBtn = findViewById(R.id.send);
        // The list starts empty and grows only through displayMessage.
        adapter = new ChatAdapter(this, new ArrayList<ChatMessage>());
        messagesContainer.setAdapter(adapter);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_send();
                // x goes from 0 to 1 on the first send and then stays at 1, because 1 is not a
                // multiple of 5.
                if (x == 0 || x%5==0) {
                    x++;
                }
            }
        });
    }
    /**
     * Shows the user's text, chooses a reply, and schedules it; the reply text is fixed here,
     * before the delay starts.
     */
    private void new_send(){
        String userMsg = chatEt.getText().toString();
        // An empty box sends nothing: no message is shown and no reply is scheduled.
        if (TextUtils.isEmpty(userMsg)) {
            return;
        }
        ChatMessage userChatMessage = new ChatMessage();
        userChatMessage.setId(122);
        userChatMessage.setMessage(userMsg);
        userChatMessage.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        userChatMessage.setMe(true);
        // The box is cleared only after its text has been copied into the message.
        chatEt.setText("");
        displayMessage(userChatMessage);//display user msg

        // Built now so that its date is the send time, not the time it appears.
        final ChatMessage autoChatMessage = new ChatMessage();
        autoChatMessage.setId(2);
        autoChatMessage.setMe(false);
        autoChatMessage.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        //search whole message
        for(int  i=0; i<userMsgArray.length; i++){
            // The raw text is tried first, then the trimmed text, so "how are u " still matches
            // index 0.
            if(userMsgArray[i].equals(userChatMessage.getMessage())){
                autoResponse = autoResponseArray[i];
                break;
            }else if(userMsgArray[i].equals(userChatMessage.getMessage().trim())){
                autoResponse = autoResponseArray[i];
                break;
            }
        }
        //search any word
        if(autoResponse.equals("")){
            // Two spaces in a row produce an empty token, which matches no trigger below.
            String[] splitUserMsg = userChatMessage.getMessage().split(" ");
            // Words are checked in order, and for each word every trigger is tried from index 0.
            // For example, "thanks" holds "thank" at index 46, so it gets the last reply.
            for(String cm: splitUserMsg){
                for(int  k=0; k<userMsgArray.length; k++){
                    // Matches when the user's word holds a trigger, or is a whole word of one.
                    // For example, "are" hits "how are u" at index 0 before any later trigger.
                    if(cm.contains(userMsgArray[k])){
                        autoResponse = autoResponseArray[k];
                        break;
                    }else if(cm.contains(userMsgArray[k])){
                        autoResponse = autoResponseArray[k];
                        break;
                    }else if((" "+userMsgArray[k]).contains(" "+cm+" ")){
                        autoResponse = autoResponseArray[k];
                        break;
                    }else if((userMsgArray[k]+" ").contains(" "+cm+" ")){
                        autoResponse = autoResponseArray[k];
                        break;
                    }else if(!autoResponse.equals("")){
                        break;
                    }
                }
                // Stops at the first word that produced a reply, so later words can't replace it.
                if(!autoResponse.equals("")) break;
            }
        }
        //random msg
        if(autoResponse.equals("")){
            Log.v("1","1");
            Random random = new Random();
            // nextInt(length) gives 0 to length-1, always a valid index.
            autoResponse = autoRandomResponse[random.nextInt(autoRandomResponse.length)];
        }

        autoChatMessage.setMessage(autoResponse);

        // The Runnable holds autoChatMessage, whose text is already set, so clearing autoResponse
        // below does not change the pending reply.
        final Runnable r = new Runnable() {
            public void run() {
                displayMessage(autoChatMessage);
            }
        };
        // Tied to the looper of the thread that runs the click, so the reply is added on the UI
        // thread.
        Handler handler = new Handler();
        Random rand = new Random();
        // nextFloat() is in [0,1), so the delay is 7000 to just under 10000 ms; for example, 0.5
        // gives 8500 ms.
        int ra = (int)(rand.nextFloat() * 3000 + 7000);
        handler.postDelayed(r, ra);

        // Reset so the next send starts its search empty; without this, the next message would
        // reuse this reply and skip matching.
        autoResponse = "" ;
    }
    /**
     * Adds the message to the adapter, refreshes the list, then scrolls down to it.
     */
    public void displayMessage(ChatMessage message) {
        adapter.add(message);
        adapter.notifyDataSetChanged();
        scroll();
    }

    private void scroll() {
        // Called just after an add, so the count is at least 1 and the index is never negative.
        messagesContainer.setSelection(messagesContainer.getCount() - 1);
    }
}
