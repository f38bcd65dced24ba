#!/usr/bin/env bash
# Démarre AlloMairie sur cette machine et le laisse tourner : annuaire LDAP et messagerie (vdm.allomairie.Serveurs),
# puis l'application dans Jetty sur http://localhost:8080/allomairie/ ; la base (H2 derrière le substitut Oracle)
# est créée et remplie au démarrage de l'application.
set -e
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
mvn -B -q -pl 002_allomairie exec:java -Dexec.mainClass=vdm.allomairie.Serveurs -Dexec.classpathScope=test &
trap 'kill $! 2>/dev/null' EXIT
mvn -B -pl 002_allomairie jetty:run-exploded
