/*
 * Four static parallel arrays that together describe the video list. Index i in title1,
 * youTubeCode, title2 and icon belongs to the same entry: short title, video code, subtitle and
 * thumbnail. MainActivity passes all four to VideoListAdapter. The adapter takes its item count
 * from youTubeCode and reads the other arrays at the same position, so they must stay the same
 * length and order. Each array holds 16 entries. The fields are public, static and not final.
 */
package app.astuce.pc;

public class Config {

    /**
     * Short headline shown in each row's first title view, in the same order as youTubeCode.
     */
    public static String[] title1 = {
            "Windows GRATIS!",
            "TROP GÉNIAL!",
            "Taille des icônes",
            "TOP SITES sur le Net!",
            "Visitez le Prof!",
            "OOPS! Fichier effacé...?",
            "Plus lent sur la pile?",
            "Test de vitesse",
            "Panneau de config Win 10",
            "Menu démarrer \"classique\"",
            "Sans échec Windows 10",
            "Sans échec Windows 7",
            "Sans échec Windows 8.1",
            "Mode sans échec Win 8",
            "Ordinateur lent?",
            "Réparer Facebook"
    };
    /**
     * Video codes passed as the "code" extra to YoutubeActivity. The length of this array sets the
     * number of list rows.
     */
    public static String[] youTubeCode = {
            "uFmgF2_utUs",
            "ZCDVfygpfQU",
            "u80U3Q4pL-8",
            "V0beNNkIWak",
            "zAeYNI2IqZw",
            "74ZigFm1FBM",
            "P5ZTWjcsGTY",
            "6B4d-lPLfu0",
            "AhSk0QXxrMU",
            "UuEEE1nz5xY",
            "UpguMx6N1Qo",
            "kQhDoCFnV7I",
            "9QdyDUmKtXU",
            "ZENHq3te8_8",
            "EEbpAp-lEYs",
            "CSCfUXWOzJM"

    };
    /**
     * Longer subtitles shown under each headline. The same string is also sent as the "title"
     * extra when a video opens.
     */
    public static String[] title2 = {
            "Télécharger légalement Win 7, Win 8 et Win 10",
            "Modifier l'affichage avec \"CTRL\" + souris",
            "Pour modifier leur taille",
            "Les sites \"TOP\" selon Alexa",
            "Le site du Prof",
            "Récupérer les fichiers effacés par erreur ",
            "Un portatif est plus rapide branché",
            "Tester sa connexion Internet",
            "Afficher le panneau \"classique\" - Win 10",
            "Pour votre Windows 8/8.1",
            "Démarrer en mode sans échec - Win 10",
            "Démarrer en mode sans échec - Win 7",
            "Démarrer en mode sans échec - Win 8.1",
            "Démarrer en mode sans échec - Win 8.0",
            "Pour réparer mon ordi FORMATION COMPLÈTE!",
            "Pour réparer les jeux Facebook"

    };
    /**
     * Drawable resource ids that the adapter decodes into each row's cover image.
     */
    public static int[] icon = {
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a14,
            R.drawable.a15,
            R.drawable.a16
    };

}
