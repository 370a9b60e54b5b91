package cn.tordario.sino.Activity;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int backgroundTransparent=0x7f010002;
        public static final int textColor=0x7f010001;
    }
    public static final class drawable {
        public static final int aboutsoft=0x7f020000;
        public static final int aboutsoftmenu=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bgcao=0x7f020003;
        public static final int bgqiang=0x7f020004;
        public static final int buttonbg=0x7f020005;
        public static final int editbg=0x7f020006;
        public static final int editleftbg=0x7f020007;
        public static final int fenge=0x7f020008;
        public static final int jiaotou=0x7f020009;
        public static final int leftlogo=0x7f02000a;
        public static final int loginbg=0x7f02000b;
        public static final int loginkuang=0x7f02000c;
        public static final int loginlogo=0x7f02000d;
        public static final int logintop=0x7f02000e;
        public static final int outsoft=0x7f02000f;
        public static final int readdocument=0x7f020010;
        public static final int seediary=0x7f020011;
        public static final int showinforleftbg=0x7f020012;
        public static final int showinforrightbg=0x7f020013;
        public static final int stglogin=0x7f020014;
        public static final int stglogo=0x7f020015;
        public static final int stgog=0x7f020016;
        public static final int textbg=0x7f020017;
        public static final int welcome=0x7f020018;
        public static final int writedary=0x7f020019;
        public static final int writediarybg=0x7f02001a;
        public static final int writedocument=0x7f02001b;
    }
    public static final class id {
        public static final int adView=0x7f050000;
        public static final int backbutton=0x7f05000e;
        public static final int contents=0x7f050015;
        public static final int diarychild=0x7f050001;
        public static final int diarygroup=0x7f050002;
        public static final int diarytime=0x7f050013;
        public static final int diarytitle=0x7f050014;
        public static final int documentchild=0x7f050003;
        public static final int documentcontents=0x7f050019;
        public static final int documentgroup=0x7f050004;
        public static final int documenttitle=0x7f050018;
        public static final int documenttype=0x7f050017;
        public static final int loginbutton=0x7f050007;
        public static final int outbutton=0x7f050008;
        public static final int password=0x7f050006;
        public static final int passwordagain=0x7f05000c;
        public static final int registerText=0x7f050009;
        public static final int registerbutton=0x7f05000d;
        public static final int registerpassword=0x7f05000b;
        public static final int registerusername=0x7f05000a;
        public static final int savediary=0x7f050016;
        public static final int savedocument=0x7f05001a;
        public static final int showContents=0x7f050012;
        public static final int showflag=0x7f050011;
        public static final int showinfomation=0x7f05000f;
        public static final int showtyperow=0x7f050010;
        public static final int username=0x7f050005;
    }
    public static final class layout {
        public static final int aboutstg=0x7f030000;
        public static final int addview=0x7f030001;
        public static final int diarychild=0x7f030002;
        public static final int diarygroups=0x7f030003;
        public static final int diarymain=0x7f030004;
        public static final int documentchild=0x7f030005;
        public static final int documentgroups=0x7f030006;
        public static final int documentmain=0x7f030007;
        public static final int login=0x7f030008;
        public static final int main=0x7f030009;
        public static final int register=0x7f03000a;
        public static final int showmain=0x7f03000b;
        public static final int writediary=0x7f03000c;
        public static final int writedocument=0x7f03000d;
    }
    public static final class string {
        public static final int aboutsoft=0x7f040010;
        public static final int aboutsofttitle=0x7f04000e;
        public static final int app_name=0x7f040000;
        public static final int back=0x7f04000a;
        public static final int contents=0x7f04000b;
        public static final int datetime=0x7f040008;
        public static final int documenttype=0x7f04000d;
        public static final int emptydiary=0x7f04000f;
        public static final int loginname=0x7f040006;
        public static final int newuser=0x7f040004;
        public static final int outname=0x7f040007;
        public static final int password=0x7f040002;
        public static final int passwordagain=0x7f040003;
        public static final int registerbutton=0x7f040005;
        public static final int savebutton=0x7f04000c;
        public static final int titlename=0x7f040009;
        public static final int user=0x7f040001;
    }
    public static final class styleable {
        /** Attributes that can be used with a net_youmi_android_AdView.
           @see #net_youmi_android_AdView_backgroundColor
           @see #net_youmi_android_AdView_backgroundTransparent
           @see #net_youmi_android_AdView_textColor
         */
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /** Offset of {@link cn.tordario.sino.Activity.R.attr#backgroundColor} in {@link #net_youmi_android_AdView}. */
        public static final int net_youmi_android_AdView_backgroundColor = 0;
        /** Offset of {@link cn.tordario.sino.Activity.R.attr#backgroundTransparent} in {@link #net_youmi_android_AdView}. */
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;
        /** Offset of {@link cn.tordario.sino.Activity.R.attr#textColor} in {@link #net_youmi_android_AdView}. */
        public static final int net_youmi_android_AdView_textColor = 1;
    }
}
