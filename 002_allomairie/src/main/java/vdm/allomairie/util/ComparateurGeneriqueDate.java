package vdm.allomairie.util;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * <p>Titre : Allo Mairie !</p>
 * <p>Description : Comparateur sur des Dates utilise pour les tris et les recherches</p>
 */
public class ComparateurGeneriqueDate  implements Comparator {
  // Hast table contenant la liste des classes gérées et le nom de la méthode appelee pour la comparaison
  private Hashtable theClasses = new Hashtable();

  /**
   * Only FicheAppelantAppel is registered, compared on getDtCreation; any other class ends in the
   * catch and is rethrown as a RuntimeException.
   */
  public ComparateurGeneriqueDate()
  {
    // Classes définies pour la comparaison
    // Pour les classes liees a des objets, mettre le chemin complet de la methode (.getId...)
    theClasses.put("vdm.allomairie.metier.FicheAppelantAppel",new String[] {"getDtCreation"});
  }

  /*************************************************************************************
   Comparaison de 2 objets de meme classe
   **************************************************************************************/
  public int compare(Object o1,Object o2) {
    // This walks paths the same way as ComparateurGenerique, but results are negated so larger
    // values sort first.
    int result = 0;
    try {
      // Chercher la classe des objets a comparer
      Class c = o1.getClass();
      // Only identical runtime classes are compared; a subclass against its parent fails here.
      if(c!=o2.getClass()) {
        throw new Exception("Les objets a comparer doivent etre de meme classe");
      }
      // Recuperer le noms de la ou des methodes a appeler (chemin complet).
      // Plusieurs noms peuvent etre definis lorsque le comparaison se fait en cascade
      String[] tabMethod = (String[]) theClasses.get(c.getName());
      // On commence par la premiere comparaison
      for(int j=0;j<tabMethod.length;j++) {
        String theMethodeForThisClass = tabMethod[j];
        // Generer une exception si la classe n'est pas definie dans la hashtable pour la comparaison
        if(theMethodeForThisClass==null) {
          throw new Exception("Classe [" + c.getName() +
                              "] non definie dans la hastable pour la comparaison");
        }
        // Le split est fait sur le . : getService.getLibService
        String[] tab = theMethodeForThisClass.split("\\.");
        Method myMethode = null;
        Class returnType;
        for(int i=0;i<tab.length;i++) {
          myMethode = c.getMethod(tab[i],null);
          if(myMethode!=null){
            // Recuperer la classe retournee par la methode
            c = myMethode.getReturnType();
          }
          if(i==tab.length-1) {
            // Pour terminer, appeler la fonction compareTo
            if(myMethode==null) continue;
            // Creer la methode compareTo prenant un objet en parametre
            returnType = myMethode.getReturnType();
            Method compareTo = returnType.getMethod("compareTo",new Class[] {Object.class});
              if(compareTo==null) {
                throw new Exception("Les objets de type [" + c.getName() +
                                    "] n'ont pas de methode compareTo définie pour la comparaison");
              }
            // Appeler la methode compareTo
            result = ( (Integer) compareTo.invoke(
                    myMethode.invoke(o1, null),
                    myMethode.invoke(o2, null))).intValue();
            if(result!=0) {
              // If o1's value compares as -1 against o2's, this returns 1 and o1 sorts after o2.
              // Negating Integer.MIN_VALUE would leave it negative.
              return -result;
            }
          } else {
            // Appeler la methode en cours et calculer o1 et o2 pour la passe suivante
            if(myMethode!=null) {
              o1 = myMethode.invoke(o1,null);
              o2 = myMethode.invoke(o2,null);
            }
          }
        }
      }
    } catch (Exception e) {
      // Errors are rethrown to the caller.
      throw new RuntimeException(e);
    }
    // A full tie returns 0.
    if(result==0) {
      return 0;
    }
    // Comparateur inverse pour avoir la date la plus recente en premier
    return -result;
  }
}
