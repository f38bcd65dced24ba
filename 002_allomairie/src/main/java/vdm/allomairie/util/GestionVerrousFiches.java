package vdm.allomairie.util;

import java.util.Date;
import java.util.Vector;

import vdm.allomairie.mapping.FicheDAO;
import vdm.framework.util.Trace;

/**
 * Thread de gestion des verrous des fiches
 *
 */
public class GestionVerrousFiches extends Thread
{
    //Vector des vectors d'informations pour chaque session d'un utilisateur
	private Vector vctUsersInfosSessions = new Vector ();
    /**
     * When true, run() deletes every lock once, before its first pass.
     */
    private boolean supprimeVerrousDemmarage = false;
    
    /**
     * Cleared by destroy(); the loop then ends after the pass in progress.
     */
    private boolean running = true;
    
	public GestionVerrousFiches (Vector vctUsersInfosSessions, boolean supprimeVerrousDemmarage)
	{
		super ();
		// The vectors are shared with the caller, not copied, and this thread removes entries from
		// the inner ones.
		this.vctUsersInfosSessions = vctUsersInfosSessions;
        this.supprimeVerrousDemmarage = supprimeVerrousDemmarage;
	}
    
	public void run ()
	{
        FicheDAO ficheDAO = FicheDAO.getInstance();
		Trace.printString (this.getClass ().getName () + ".run()", "Lancement du thread de gestion des verrous des fiches", GlobalConst.ENABLE_LOG);
        
        //On supprime tous les verrous au démarrage si demandé
        if (supprimeVerrousDemmarage)
        {
            Trace.printString (this.getClass ().getName () + ".run()", "V\u00e9rification des verrous - Suppression de tous les verrous", GlobalConst.ENABLE_LOG);
            ficheDAO.supprimeAllVerrous();
            
        }
        
		while (running)
		{
            //On crée dtTest qui sert à comparer le dernier passage enregistré au niveau de l'utilisateur avec le temps actuel
            Trace.printString (this.getClass ().getName () + ".run()", "V\u00e9rification des verrous - Nb utilisateurs : " + vctUsersInfosSessions.size(), GlobalConst.ENABLE_LOG);
            
            // A session counts as stale when its last passage is older than three header refresh
            // intervals. The interval is in seconds, so 20 gives 60 s.
            Date dtTest = new Date(new Date().getTime() - (3 * GlobalConst.INTERVALLE_REFRESH_ENTETE_INFO * 1000));
            
			for (int i = 0; i < vctUsersInfosSessions.size (); i++)
			{
				Vector vctUserInfosSessions = (Vector) vctUsersInfosSessions.get (i);
                Trace.printString (this.getClass ().getName () + ".run()", "  Index utilisateur : " + i + " - Nb sessions : " + vctUserInfosSessions.size(), GlobalConst.ENABLE_LOG);
                
				for (int j = 0; j < vctUserInfosSessions.size (); j++)
				{
					VoUtilisateurInfoSession voUserInfoSession = (VoUtilisateurInfoSession)vctUserInfosSessions.get (j);
                    Trace.printString (this.getClass ().getName () + ".run()", "    Index session : " + j + " - Verrous trait\u00e9s : " + voUserInfoSession.isTraiteVerrous()
                                                                                                            + " - Quitter : " + voUserInfoSession.isQuitter()
                                                                                                            + " - Dernier passage : " + voUserInfoSession.getDtDernierPassage()
                                                                                                            + " - Id session : " + voUserInfoSession.getIdSession(), GlobalConst.ENABLE_LOG);
					
					//On passe par la suppression des verrous uniquement si l'utilisateur à cliqué sur Quitter ou si son dernier passage
					//a été il y a trop longtemps
					if ((!voUserInfoSession.isTraiteVerrous ()) &&
						(voUserInfoSession.isQuitter () ||
								(!voUserInfoSession.isQuitter () &&
								 voUserInfoSession.getDtDernierPassage ().before (dtTest))))
					{
                        // If deleting the locks fails, the entry stays in place and is retried on
                        // the next pass.
                        Trace.printString (this.getClass ().getName () + ".run()", "      Traiter les verrous", GlobalConst.ENABLE_LOG);
						//On appelle la BD pour supprimer les verrous
						boolean isOk = ficheDAO.supprimeVerrousByHttpSession (voUserInfoSession.getIdSession ());
						
						//Si aucune erreur on vide la session et on supprime le voUtilisateurInfoSession de ce thread
						if (isOk)
						{
							// The HTTP session is only cleared when it is still valid. After the
							// removal below, the next entry shifts into index j and is checked next.
							try
							{
								//On vide la session
								FonctionUtil.viderSession (voUserInfoSession.getSession ());
							}
							catch (IllegalStateException ex)
							{
							}
							//On supprime le voUtilisateurInfoSession du vector de sessions
							vctUserInfosSessions.remove (j--);
						}
					}
				}
			}
			// destroy() interrupts this sleep. When running is already false, the interrupt is
			// expected and is not logged. Otherwise it is logged and the next pass starts at once.
			try
			{
				// On attend 60 secondes et on revérifie les id sessions
				sleep(60000);
			}
			catch (InterruptedException ex)
			{
				if (running)
				{
					Trace.printErrString (this.getClass ().getName () + ".run()", "Erreur d'attente de 60 secondes");
					ex.printStackTrace ();
				}
			}
		}
        Trace.printString (this.getClass ().getName () + ".run()", "Arr\u00eat du thread de gestion des verrous des fiches", GlobalConst.ENABLE_LOG);
	}
    
	/**
	 * Overrides Thread.destroy(). It clears the flag and interrupts the thread, so a waiting
	 * thread stops without sitting out the rest of its 60 s.
	 */
	public void destroy ()
	{
		running = false;
		interrupt ();
	}
}
