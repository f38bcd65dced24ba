package vdm.allomairie.util;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * <p>Title: Allo Mairie !</p>
 * <p>Description: Comparateur utilise pour les tris et les recherches</p>
 */
public class ComparateurGenerique  implements Comparator {
  // Hast table contenant la liste des classes gerees et le nom de la methode
  // appelee pour la comparaison.
  private Hashtable theClasses = new Hashtable();

  /**
   * Keys are fully qualified class names; each value lists dotted getter paths, tried in order as
   * successive sort keys.
   */
  public ComparateurGenerique()
  {
    // Classes definies pour la comparaison
    // Pour les classes liees a des objets, mettre le chemin complet de la methode
    // (.getId...)
    theClasses.put("vdm.allomairie.metier.SiteWeb",new String[] {"getLibSiteWeb"});
    theClasses.put("vdm.allomairie.metier.Document",new String[] {"getNom"});
    // The two literals join into getService.getLibService: getService() is called on both objects,
    // then getLibService() results are compared.
    theClasses.put("vdm.allomairie.metier.NomenService",new String[] {"getService." + "getLibService"});
    theClasses.put("vdm.allomairie.metier.NomenServDelai",new String[] {"getId.getService.getLibService","getDelai.getLibDelai"});
    theClasses.put("vdm.allomairie.metier.Edition",new String[] {"getLibEdition"});
    theClasses.put("vdm.allomairie.metier.FicheQuestRep",new String[] {"getId.getQuestRep.getQuestionnaire.getOrdre","getId.getQuestRep.getOrdre"});
    theClasses.put("vdm.allomairie.metier.FicheServ",new String[] {"getId.getOrdre"});
    theClasses.put("vdm.allomairie.metier.Communication",new String[] {"getType"});
    theClasses.put("vdm.allomairie.metier.FicheAppelantAppel",new String[] {"getDtCreation"});
  }

  /*************************************************************************************
   Comparaison de 2 objets de meme classe
   **************************************************************************************/
  public int compare(Object o1,Object o2) {
    // Any exception makes this method return 0 for the same or equal objects and 1 otherwise. That
    // covers objects of different classes, a class absent from the table, a missing getter and a
    // null along a path.
    int retour = 0;
    Object p1 = o1;
    Object p2 = o2;
    try {
      // Chercher la classe des objets a comparer
      Class c = o1.getClass();
      if(c!=o2.getClass()) {
        throw new Exception("Les objets a comparer doivent etre de meme classe");
      }
      // Recuperer le noms de la ou des methodes a appeler (chemin complet).
      // Plusieurs noms peuvent etre definis lorsque le comparaison se fait en
      // cascade
      String[] tabMethod = (String[]) theClasses.get(c.getName());
      Class c0 = c;
      // On commence par la premiere comparaison
      for(int j=0;j<tabMethod.length;j++) {
        c = c0;
        o1 = p1;
        o2 = p2;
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
            // compareTo is resolved on the declared return type of the last getter, taking an
            // Object parameter.
            Method compareTo = returnType.getMethod("compareTo",new Class[] {Object.class});
              if(compareTo==null) {
                throw new Exception("Les objets de type [" + c.getName() +
                                    "] n'ont pas de methode compareTo définie pour la comparaison");
              }
            // Appeler la methode compareTo
            retour = ( (Integer) compareTo.invoke(
                    myMethode.invoke(o1, null),
                    myMethode.invoke(o2, null))).intValue();
            if(retour!=0) {
              return retour;
            }
          } else {
            // Appeler la methode en cours et calculer o1 et o2 pour la passe suivante
            if(myMethode!=null) {
              // Intermediate getters replace o1 and o2, so the next segment is called on their
              // results.
              o1 = myMethode.invoke(o1,null);
              o2 = myMethode.invoke(o2,null);
            }
          }
        }
      }
    } catch (Exception e) {
      return (p1 == p2 || p1 != null && p1.equals(p2)) ? 0 : 1;
    }
    // A tie on every key yields 0.
    return retour;
  }
}
