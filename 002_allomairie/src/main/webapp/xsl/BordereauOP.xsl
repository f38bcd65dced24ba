<?xml version="1.0" encoding="UTF-8"?>
<!-- Edition de la liste des fiches d'un opérateur et de ses critères (ActEditionFop). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:import href="commun.xsl"/>
	<xsl:variable name="titre" select="'Liste des fiches'"/>
</xsl:stylesheet>
