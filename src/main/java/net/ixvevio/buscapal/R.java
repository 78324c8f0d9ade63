package net.ixvevio.buscapal;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_about=0x7f020000;
        public static final int ic_config=0x7f020001;
        public static final int ic_credits=0x7f020002;
        public static final int ic_help=0x7f020003;
        public static final int ic_license=0x7f020004;
        public static final int ic_quit=0x7f020005;
        public static final int icon=0x7f020006;
    }
    public static final class id {
        public static final int a=0x7f070003;
        public static final int about=0x7f070026;
        public static final int b=0x7f070004;
        public static final int borrar=0x7f07001e;
        public static final int busca=0x7f07001f;
        public static final int c=0x7f070005;
        public static final int config=0x7f070023;
        public static final int credits=0x7f070028;
        public static final int d=0x7f070006;
        public static final int e=0x7f070007;
        public static final int f=0x7f070008;
        public static final int g=0x7f070009;
        public static final int h=0x7f07000a;
        public static final int help=0x7f070024;
        public static final int i=0x7f07000b;
        public static final int j=0x7f07000c;
        public static final int k=0x7f07000d;
        public static final int l=0x7f07000e;
        public static final int license=0x7f070027;
        public static final int m=0x7f07000f;
        public static final int n=0x7f070010;
        public static final int nn=0x7f070011;
        public static final int nuevo=0x7f070022;
        public static final int o=0x7f070012;
        public static final int obtenido=0x7f070020;
        public static final int p=0x7f070013;
        public static final int pedirdatos=0x7f070001;
        public static final int problema=0x7f070002;
        public static final int q=0x7f070014;
        public static final int quit=0x7f070025;
        public static final int r=0x7f070015;
        public static final int s=0x7f070016;
        public static final int t=0x7f070017;
        public static final int textoayuda=0x7f070000;
        public static final int tiempo=0x7f070021;
        public static final int u=0x7f070018;
        public static final int v=0x7f070019;
        public static final int w=0x7f07001a;
        public static final int x=0x7f07001b;
        public static final int y=0x7f07001c;
        public static final int z=0x7f07001d;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int normal=0x7f030001;
    }
    public static final class menu {
        public static final int options=0x7f060000;
    }
    public static final class string {
        public static final int OK=0x7f050026;
        public static final int about=0x7f050007;
        public static final int analizando=0x7f050020;
        public static final int app_help=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int app_settings=0x7f050001;
        public static final int borrar=0x7f050022;
        public static final int busca=0x7f05001f;
        public static final int config=0x7f050006;
        public static final int credits=0x7f05000b;
        public static final int dbfile_default=0x7f050010;
        public static final int dbfile_summary=0x7f05000f;
        public static final int dbfile_title=0x7f05000e;
        public static final int fecha=0x7f050005;
        public static final int help=0x7f050009;
        public static final int help_file=0x7f05001d;
        public static final int license=0x7f05000a;
        public static final int long_summary=0x7f050012;
        public static final int long_title=0x7f050011;
        public static final int ninguna=0x7f050023;
        public static final int noencontrado=0x7f050024;
        public static final int nuevo=0x7f050025;
        public static final int num_version=0x7f050004;
        public static final int p5_summary=0x7f05001c;
        public static final int p5_title=0x7f05001b;
        public static final int p6_summary=0x7f05001a;
        public static final int p6_title=0x7f050019;
        public static final int p7_summary=0x7f050018;
        public static final int p7_title=0x7f050017;
        public static final int p8_summary=0x7f050016;
        public static final int p8_title=0x7f050015;
        public static final int p9_summary=0x7f050014;
        public static final int p9_title=0x7f050013;
        public static final int pedirdatos=0x7f05001e;
        public static final int quit=0x7f050008;
        public static final int text_credits=0x7f05000d;
        public static final int text_license=0x7f05000c;
        public static final int tiempo=0x7f050021;
        public static final int version=0x7f050003;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
